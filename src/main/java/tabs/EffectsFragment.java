/*
 * Fills the vault list with dao.getRecent() and passes its two listeners on to the adapter.
 */
package tabs;

import com.calnodor.aipixtool.room.StrongboxBean;

import java.util.ArrayList;

import app.storage.StrongboxDao;
import app.vault.VaultAdapter;

/**
 * Vault tab "AI effects": the rows of classification 1. callback is told of a long press that
 * starts selection, selectListener of a changed delete mark (StrongboxFragment sets both).
 */
public class EffectsFragment extends VaultListFragment {
    public VaultAdapter.ItemSelectListener callback;
    public VaultAdapter.ItemDeleteListener selectListener;

    public EffectsFragment() {
        super(1);
    }

    @SuppressWarnings("unchecked")
    @Override
    public ArrayList<StrongboxBean> query(StrongboxDao dao) {
        return dao.getRecent();
    }

    @Override
    public void bindListeners(VaultAdapter adapter) {
        // Go by the types: callback is the ItemSelectListener and goes to selectListener, while
        // the field named selectListener is the ItemDeleteListener.
        adapter.selectListener = callback;
        adapter.deleteListener = selectListener;
    }
}
