package app.idphoto.core.module.listener;

public interface ItemClickListener {
    void onItemSelect(int requestCode);

    void onItemClick(int requestCode);
}
