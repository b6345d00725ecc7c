/*
 * Holds one sound entry with an id, a resource id and three strings, and sets all five in the
 * constructor. Every field has a plain getter and setter with no checks, so nulls and any int are
 * stored as given.
 */
package ir.quarizo.orooj.liveall.Utils;

public class SoundStructure {
    /**
     * The fields are package-private, so other classes in this package can read or change them
     * directly as well as through the accessors.
     */
    int id;
    int resid;
    String title;
    String subtitle;
    String real_name;

    public SoundStructure(int id,int resid,String title,String subtitle,String real_name ) {
        this.id=id;
        this.resid=resid;
        this.title=title;
        this.subtitle=subtitle;
        this.real_name=real_name;

    }

    public void setId(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public void setResid(int resid) {
        this.resid = resid;
    }

    public int getResid() {
        return resid;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setReal_name(String real_name) {
        this.real_name = real_name;
    }

    public String getReal_name() {
        return real_name;
    }
}
