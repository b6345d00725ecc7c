/*
 * Holds an image string and a link string that the constructor sets and two getters read.
 */
package ir.quarizo.orooj.utils;

public class Module {

    String  Image;
    String Link;

    public String getImage() {
        return Image;
    }

    public String getLink() {
        return Link;
    }


    public Module(String image, String link) {
        Image = image;
        Link = link;
    }
}
