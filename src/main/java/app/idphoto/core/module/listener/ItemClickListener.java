/*
 * Row callback that reports a position, either as a selection or as a click.
 */
package app.idphoto.core.module.listener;

public interface ItemClickListener {
    void onItemSelect(int position);

    void onItemClick(int position);
}
