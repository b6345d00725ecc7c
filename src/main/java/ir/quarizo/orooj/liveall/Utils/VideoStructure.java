/*
 * Holds one video entry with an id, an image resource id, a caption text and three link strings
 * named by quality level. The constructor sets all six fields, and each field has a plain getter
 * and setter with no checks.
 */
package ir.quarizo.orooj.liveall.Utils;

public class VideoStructure {

    /**
     * The fields are package-private, so classes in the same package can bypass the accessors.
     */
    int id;
    int imgres;
    String text;
    /**
     * The three links are separate values, and nothing here requires any of them to be set or to
     * differ from the others.
     */
    String link_high;
    String link_medium;
    String link_low;

    public VideoStructure(int id,int imgres,String text,String link_high,String link_medium,String link_low){
        this.id=id;
        this.imgres=imgres;
        this.text=text;
        this.link_high=link_high;
        this.link_medium=link_medium;
        this.link_low=link_low;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getImgres() {
        return imgres;
    }

    public void setImgres(int imgres) {
        this.imgres = imgres;
    }

    public String getLink_high() {
        return link_high;
    }

    public void setLink_high(String link_high) {
        this.link_high = link_high;
    }

    public String getLink_low() {
        return link_low;
    }

    public void setLink_low(String link_low) {
        this.link_low = link_low;
    }

    public String getLink_medium() {
        return link_medium;
    }

    public void setLink_medium(String link_medium) {
        this.link_medium = link_medium;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
