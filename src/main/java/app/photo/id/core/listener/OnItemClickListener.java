/*
 * Callback that reports an item's position on a click or a long click.
 */
package app.photo.id.core.listener;

public interface OnItemClickListener {
    void onItemClick(int position);

    void onItemLongClick(int position);
}
