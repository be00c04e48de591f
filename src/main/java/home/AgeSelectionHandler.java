/*
 * Holds, for one OlderYoungerSelectDialog, the fragment that opened it and the function type it
 * was opened for. Both are set once by the constructor and never change.
 */
package home;

import androidx.fragment.app.Fragment;

import com.calnodor.aipixtool.view.dialog.OlderYoungerSelectDialog;

/**
 * Selection callback of OlderYoungerSelectDialog opened from a function card: it remembers the
 * fragment and the function type, and the dialog's confirm button (DialogClickListener case 5)
 * opens the picture picker with them and the chosen age.
 */
public final class AgeSelectionHandler implements OlderYoungerSelectDialog.SelectionCallback {

    public final Fragment fragment;

    public final int pictureType;

    public AgeSelectionHandler(Fragment fragment, int pictureType) {
        this.fragment = fragment;
        this.pictureType = pictureType;
    }
}
