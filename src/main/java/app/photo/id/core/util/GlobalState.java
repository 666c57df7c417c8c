package app.photo.id.core.util;

/** State kept for one run of the app. */
public class GlobalState {
    // The size dialog's warning panel has been shown once.
    public static boolean sizeWarnShown;
}
