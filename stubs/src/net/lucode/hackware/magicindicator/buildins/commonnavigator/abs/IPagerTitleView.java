/** Stand-in for MagicIndicator: a tab title that reacts to selection. */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

public interface IPagerTitleView {
    void onSelected(int index, int totalCount);

    void onDeSelected(int index, int totalCount);
}
