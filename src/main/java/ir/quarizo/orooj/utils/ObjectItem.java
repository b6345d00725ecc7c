/*
 * One drawer entry, made of a drawable resource id and the label shown beside it.
 */
package ir.quarizo.orooj.utils;

public class ObjectItem {
    public String itemName;
    public int image;

    public ObjectItem( int image,String itemName) {
        this.image = image;
        this.itemName = itemName;

    }
}
