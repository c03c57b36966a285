/*
 * Lists tubes, each row with a name, a checkbox and a value field, and collects the checked tubes
 * as TubeeModel entries that getdata returns. checkedTubes maps an adapter position to the same
 * object that is held in tubelist. Through this map the checkbox state survives row recycling, and
 * the value field's watcher updates the right entry. Checking a row builds an entry from the
 * tube's id and name and the text typed so far; unchecking drops the entry from both collections.
 */
package com.melmenix.ltcniclphlebio.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melmenix.ltcniclphlebio.R;
import com.melmenix.ltcniclphlebio.model.TubeData;
import com.melmenix.ltcniclphlebio.model.TubeeModel;

import java.util.ArrayList;
import java.util.HashMap;

public class  NeiewAdapter extends RecyclerView.Adapter<NeiewAdapter.ViewHolder> {
   private Context context;
   /**
    * Unchecking removes a tube's entry, and checking again replaces it with a new one.
    */
   private ArrayList<TubeeModel> tubelist = new ArrayList<>();
    /**
     * Keyed by adapter position; each value is the same object stored in tubelist, so setQty edits
     * made through this map also show in getdata.
     */
    private HashMap<Integer, TubeeModel> checkedTubes = new HashMap<>();
    /**
     * Saved when the adapter is attached so binding can test whether the list holds focus.
     */
    private RecyclerView recyclerView;
    private ArrayList<TubeData> tubeDataArrayList;
    TubeeModel tubeeModel;

    public NeiewAdapter(Context context,ArrayList<TubeData> tubeDataArrayList) {
        this.context = context;
        this.tubeDataArrayList = tubeDataArrayList;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewHolder vh = null;
        try {
            View view = LayoutInflater.from(context).inflate(R.layout.custom_list_row, parent, false);
            vh = new ViewHolder(view);
        } catch (Exception e) {
        }
        return vh;
    }

    /**
     * Returns the adapter's own list rather than a copy, so callers see later check and value
     * changes.
     */
    public ArrayList<TubeeModel> getdata() {
        return  tubelist;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.tvname.setText(tubeDataArrayList.get(position).getTubeName());
        // The row's value field takes focus only while the list holds none, or before it is
        // attached, so a field the user is typing in keeps its focus.
        if (recyclerView == null || !recyclerView.hasFocus()) {
            holder.tubeValue.requestFocus();
        }
        // Clearing the listener first means setting a recycled row's checked state does not fire
        // the old listener and change entries for another position.
        holder.checkbox.setOnCheckedChangeListener(null);
        // The checkbox is restored from the map, so a row scrolled back into view shows its
        // earlier state.
        holder.checkbox.setChecked(checkedTubes.containsKey(position));

        holder.checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Removing first keeps at most one entry per position in both collections.
                TubeeModel previous = checkedTubes.remove(position);
                if (previous != null) {
                    tubelist.remove(previous);
                }
                if (isChecked == true){
                    // The value typed so far is stored; later edits reach it through the value
                    // field's watcher.
                    tubeeModel = new TubeeModel(holder.tubeValue.getText().toString(),
                            "1",String.valueOf(tubeDataArrayList.get(position).getTubeId()),
                            tubeDataArrayList.get(position).getTubeName(),"","");
                    tubelist.add(tubeeModel);
                    // For example, checking row 2 adds one model to tubelist and maps 2 to it;
                    // unchecking row 2 removes it from both.
                    checkedTubes.put(position, tubeeModel);
                }


            }
        });

    }
    @Override
    public int getItemCount() {
        return tubeDataArrayList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        TextView txtDistance, txtCollectedOrders, textName, textStatus, txtOrdersCount, txtAddress;
        protected  TextView tvname;
        private EditText tubeValue;
        CheckBox checkbox;


        public ViewHolder(View itemView) {
            super(itemView);
            tvname = (TextView) itemView.findViewById(R.id.tubename);
            tubeValue = (EditText) itemView.findViewById(R.id.etTubeValue);
            checkbox = (CheckBox) itemView.findViewById(R.id.checkbox);
            // The watcher is added once per holder in its constructor, so recycled holders do not
            // pile up watchers.
            tubeValue.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // The position is read at edit time, so a recycled holder updates its current
                    // row; edits on an unchecked row find no entry and are ignored.
                    TubeeModel checked = checkedTubes.get(getAdapterPosition());
                    if (checked != null) {
                        checked.setQty(s.toString());
                    }
                }
            });
        }
    }
}
