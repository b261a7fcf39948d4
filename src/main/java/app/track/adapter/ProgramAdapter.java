/*
 * getItemViewType tests each element's type to choose one of three row kinds, and
 * onCreateViewHolder builds the matching holder. onBindViewHolder fills program rows from
 * ProgramInfo and leaves footers as they are. Each ProgramViewHolder keeps the program last bound
 * to it, so its click reports the program now at that row. isRanking and isSearchResult apply to
 * every row alike.
 */
package app.track.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ResourceIds;
import app.nico.content.ItemType;
import app.player.ProgramInfo;

import com.sellelor.nicotap.R;
import com.sellelor.nicotap.nico.entity.SupplierType;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * Rows of the live program lists: one row per ProgramInfo, plus the load-more and footer rows the
 * list host appends (LoadMoreViewHolderFactory, FooterViewHolderFactory markers).
 */
public final class ProgramAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public interface ProgramAdapterListener {
        void onProgramClick(ProgramInfo programInfo, ItemType contentType);
    }

    private static final int PROGRAM_VIEW_TYPE = 0;
    private static final int LOAD_MORE_VIEW_TYPE = 1;
    private static final int FOOTER_VIEW_TYPE = 2;

    public final ProgramAdapterListener listener;
    public final Context ctx;
    public final List<Object> items;
    /** The ranking lists show each program's rank. */
    public final boolean isRanking;
    /** Search results show the program's description under the title instead of its supplier. */
    public final boolean isSearchResult;
    public final LoadMoreViewHolder.OnClickLoadMoreListener loadMoreListener;

    public ProgramAdapter(ProgramAdapterListener listener, Context ctx, List<Object> items, boolean isRanking, boolean isSearchResult,
                          LoadMoreViewHolder.OnClickLoadMoreListener loadMoreListener) {
        this.listener = listener;
        this.ctx = ctx;
        this.items = items;
        this.isRanking = isRanking;
        this.isSearchResult = isSearchResult;
        this.loadMoreListener = loadMoreListener;
    }

    @Override
    public int getItemViewType(int position) {
        Object item = items.get(position);
        // The markers are found by type, not by position. Any element that is neither marker must
        // be a ProgramInfo, because onBindViewHolder casts it.
        if (item instanceof LoadMoreViewHolderFactory) {
            return LOAD_MORE_VIEW_TYPE;
        }
        if (item instanceof FooterViewHolderFactory) {
            return FOOTER_VIEW_TYPE;
        }
        return PROGRAM_VIEW_TYPE;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == LOAD_MORE_VIEW_TYPE) {
            return LoadMoreViewHolderFactory.createViewHolder(parent.getContext(), parent, false, loadMoreListener);
        }
        if (viewType == FOOTER_VIEW_TYPE) {
            return FooterViewHolderFactory.createViewHolder(parent.getContext(), parent, false);
        }
        return new ProgramViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_program, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // A load-more row takes nothing from items; setItem refreshes its own state.
        if (holder instanceof LoadMoreViewHolder) {
            ((LoadMoreViewHolder) holder).setItem();
            return;
        }
        // Footer holders carry no data, so they need no binding.
        if (!(holder instanceof ProgramViewHolder)) {
            return;
        }
        // The holder keeps this program so that its click reports the row's current program, not
        // the one it was created for.
        ProgramInfo program = (ProgramInfo) items.get(position);
        View view = holder.itemView;
        ((ProgramViewHolder) holder).program = program;
        // Picasso loads the thumbnail asynchronously into the row's ImageView.
        Picasso.get().load(program.thumbnailUrl).into((ImageView) view.findViewById(ResourceIds.thumbnail));
        ((TextView) view.findViewById(ResourceIds.title)).setText(program.title);
        TextView supplier = view.findViewById(ResourceIds.supplier);
        // For example, a search list prints program.description on this line, where the other
        // lists print communityName.
        supplier.setText(isSearchResult ? program.description : program.communityName);
        ((TextView) view.findViewById(ResourceIds.watchCountText)).setText(countText(program.watchCount));
        ((TextView) view.findViewById(ResourceIds.commentCountText)).setText(countText(program.commentCount));
        ((TextView) view.findViewById(ResourceIds.elapsedMinutesText)).setText(
                program.elapsedMinutes == null ? "" : program.elapsedMinutes + "分経過");
        TextView rank = view.findViewById(ResourceIds.rank);
        // Visibility is chosen per adapter, not per program. The rank text is set either way.
        rank.setVisibility(isRanking ? View.VISIBLE : View.GONE);
        rank.setText(String.valueOf(program.rank));
        // Only the COMMUNITY supplier type hides the badge; any other value, null included, shows
        // it.
        view.findViewById(ResourceIds.supplierBadge).setVisibility(
                program.supplierType == SupplierType.COMMUNITY ? View.GONE : View.VISIBLE);
    }

    /**
     * A null count shows as "-", so a missing count is kept apart from 0, which goes through
     * CountFormatter.
     */
    private static String countText(Integer count) {
        return count == null ? "-" : CountFormatter.formatCount(count);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public final class ProgramViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public ProgramInfo program;

        public ProgramViewHolder(View view) {
            super(view);
            // The click listener is attached once, when the holder is created. It reads the
            // program field at click time, so rebinding is enough.
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Every program row reports ItemType.LIVE.
            listener.onProgramClick(program, ItemType.LIVE);
        }
    }
}
