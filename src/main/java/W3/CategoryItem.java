/*
 * A mutable holder whose name stays null until setName is called.
 */
package W3;

/**
 * One category name offered as a suggestion while a tag is typed.
 */
public class CategoryItem {

    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
