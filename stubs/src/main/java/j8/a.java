// Stand-in for the scrolling-header layout library (j8, R8 name; not served): the delegate that
// tells the layout whether its inner content can still scroll vertically in a direction.
package j8;

public interface a {
    /** @param direction negative: towards the top, positive: towards the bottom. */
    boolean canScrollVertically(int direction);
}
