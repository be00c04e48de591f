/*
 * Fills the vault list with dao.getFinished() under classification 2 and passes its two listeners
 * on to the adapter.
 */
package tabs;

import com.calnodor.aipixtool.room.StrongboxBean;

import java.util.ArrayList;

import app.storage.StrongboxDao;
import app.vault.VaultAdapter;

/**
 * Vault tab "free/regular": the rows whose classification is not 1. selectListener is told of a
 * long press that starts selection, callback of a changed delete mark (StrongboxFragment sets both).
 */
public class FreeFragment extends VaultListFragment {
    public VaultAdapter.ItemDeleteListener callback;
    public VaultAdapter.ItemSelectListener selectListener;

    public FreeFragment() {
        super(2);
    }

    @SuppressWarnings("unchecked")
    @Override
    public ArrayList<StrongboxBean> query(StrongboxDao dao) {
        return dao.getFinished();
    }

    @Override
    public void bindListeners(VaultAdapter adapter) {
        // Here the names match the types: selectListener is the ItemSelectListener and callback
        // the ItemDeleteListener, the reverse of EffectsFragment.
        adapter.selectListener = selectListener;
        adapter.deleteListener = callback;
    }
}
