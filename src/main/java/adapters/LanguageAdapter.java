/*
 * Turns a list of language codes into selectable RecyclerView rows. Binding takes each row's
 * visible name from the code's own locale and compares the row's position with the single shared
 * selectedPosition. A tap updates that field, rebinds every row so the old check mark disappears,
 * and only then informs the listener, so the listener sees the new selection already drawn.
 */
package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.belralin.aipixtool.R;

import java.util.List;
import java.util.Locale;

/**
 * List of the languages SelectLanguageActivity offers, one row per language code, each named in
 * its own language (e.g. "es" shows "Español"). The row at selectedPosition shows the check mark;
 * a tap moves it there and tells onItemSelectedListener.
 */
public final class LanguageAdapter extends RecyclerView.Adapter<LanguageAdapter.LanguageViewHolder> {

    public interface OnItemSelectedListener {
        void onItemSelected(int position);
    }

    public final Context context;
    public final List<String> languages;
    /** -1 while nothing is selected. */
    public int selectedPosition = -1;
    public OnItemSelectedListener onItemSelectedListener;

    public LanguageAdapter(Context context, List<String> languages) {
        this.context = context;
        this.languages = languages;
    }

    @NonNull
    @Override
    public LanguageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new LanguageViewHolder(LayoutInflater.from(context).inflate(R.layout.item_select_language, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull LanguageViewHolder holder, int position) {
        String code = languages.get(position);
        Locale locale = new Locale(code);
        // getDisplayLanguage can return a lower-case name, e.g. "français" for "fr". Only the
        // first character is upper-cased, using that same locale, and an empty name is left as it
        // is so substring never goes out of range.
        String name = locale.getDisplayLanguage(locale);
        if (name.length() > 0) {
            name = name.substring(0, 1).toUpperCase(locale) + name.substring(1);
        }
        holder.nameText.setText(name);
        boolean selected = position == selectedPosition;
        holder.itemView.setSelected(selected);
        holder.selectImage.setVisibility(selected ? View.VISIBLE : View.INVISIBLE);
        holder.itemView.setOnClickListener(v -> {
            // The position is read when the tap happens, not captured from position, because rows
            // can move after binding. NO_POSITION means the row is being removed, and the tap is
            // then ignored.
            int clicked = holder.getAdapterPosition();
            if (clicked == RecyclerView.NO_POSITION) {
                return;
            }
            selectedPosition = clicked;
            // A full refresh is used because both the previously checked row and the new one must
            // redraw. Since selectedPosition holds one index, exactly one row is checked
            // afterwards.
            notifyDataSetChanged();
            if (onItemSelectedListener != null) {
                onItemSelectedListener.onItemSelected(clicked);
            }
        });
    }

    @Override
    public int getItemCount() {
        return languages.size();
    }

    public static final class LanguageViewHolder extends RecyclerView.ViewHolder {
        public final TextView nameText;
        public final ImageView selectImage;

        public LanguageViewHolder(View view) {
            super(view);
            nameText = view.findViewById(R.id.languageName);
            selectImage = view.findViewById(R.id.selectImg);
        }
    }
}
