package tour;

import android.app.Activity;

import com.belralin.aipixtool.MainActivity;

import java.io.File;

import app.strongbox.ui.StrongboxFragment;
import app.vault.VaultViewHolder;
import tabs.VaultListFragment;
import testing.AppRun;

/**
 * The vault job (-Daipixtool.tour=vault): opens the vault tab from the bottom bar, pictures the Regular and the
 * AI Effects list, then taps the newest result (an unlocked one opens; a locked one asks for a rewarded ad first)
 * and pictures what comes up.
 */
public final class VaultTour {

    private VaultTour() {
    }

    public static void walk(MainActivity main, File dir) throws Exception {
        main.binding.rowTwoLayout.performClick();
        AppRun.settle(2);
        StrongboxFragment vault = (StrongboxFragment) main.currentFragment;
        AppTour.report(main, new File(dir, "vault-1-regular.png"));
        vault.binding.effectText.performClick();
        AppRun.settle(2);
        AppTour.report(main, new File(dir, "vault-2-effects.png"));

        VaultListFragment list = vault.effectsFragment;
        if (list.beans.isEmpty()) {
            vault.binding.regularText.performClick();
            AppRun.settle(2);
            list = vault.freeFragment;
        }
        if (list.beans.isEmpty()) {
            System.out.println("   (the vault is empty: no run has finished)");
            return;
        }
        VaultViewHolder newest = (VaultViewHolder) list.recyclerView.findViewHolderForAdapterPosition(0);
        System.out.println("   tap the newest result: " + newest.bean);
        newest.thumbnail.performClick();
        Activity opened = AppTour.follow(dir, "vault-3", 30);
        if (opened == null) {
            AppTour.report(main, new File(dir, "vault-3-tapped.png"));
        }
    }
}
