package helper;

/**
 * A list whose rows the user reorders by drag (RuleItemTouchCallback): each step of a drag, then its end.
 */
public interface ItemTouchAdapter {
    void onItemMove(int fromPosition, int toPosition);

    void onItemMoveCompleted();
}
