package smart.norbetia.pageindicator;

/**
 * The icon index follows the same positions as getCount.
 */
public interface IconPagerAdapter {
    /**
     * Get icon representing the page at {@code index} in the adapter.
     */
    int getIconResId(int index);

    // From PagerAdapter
    int getCount();
}
