/*
 * Holds one row of the title list: id, type (2 marks a heading row in MafatihAdapter), m_prio and
 * title. The fields are package-visible, so SubMafatih reads them directly.
 */
package ir.quarizo.orooj.Mafatih;

public class Module_Title {
    int id;
    int type;
    int m_prio;
    String title;

    public Module_Title(int id, int type, int m_prio, String title) {
        this.id = id;
        this.type = type;
        this.m_prio = m_prio;
        this.title = title;
    }

    public int getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public int getM_prio() {
        return m_prio;
    }

    public String getTitle() {
        return title;
    }
}
