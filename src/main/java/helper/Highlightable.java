package helper;

/**
 * A row that shows when it is picked up (highlight) and put down again (unhighlight).
 */
public interface Highlightable {
    void highlight();

    void unhighlight();
}
