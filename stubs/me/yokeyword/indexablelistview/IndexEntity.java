// Stand-in for IndexableStickyListView (me.yokeyword.indexablelistview): an entry of the indexed
// list, filed under the first letter of its name.
package me.yokeyword.indexablelistview;

public class IndexEntity {
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
