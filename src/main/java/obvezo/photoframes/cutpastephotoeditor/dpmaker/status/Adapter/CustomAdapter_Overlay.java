/*
 * Binds two parallel lists into RecyclerView rows inflated from rowlayout2, each showing the name
 * and drawable at the same position. Taps on a row's image are forwarded to the single
 * ClickListener set through setOnItemClickListener, along with the adapter position and the tapped
 * view.
 */
package obvezo.photoframes.cutpastephotoeditor.dpmaker.status.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import obvezo.photoframes.cutpastephotoeditor.dpmaker.status.R;

public class CustomAdapter_Overlay extends RecyclerView.Adapter<CustomAdapter_Overlay.MyViewHolder> {

    private ClickListener clickListener;
    Context context;
    /**
     * Raw list whose entries are cast to CharSequence when bound, so each must be text.
     */
    ArrayList personNames3;
    /**
     * Entries are unboxed with an (int) cast, so each must be an Integer drawable resource id.
     */
    ArrayList personImages3;

    public CustomAdapter_Overlay(Context context,
                                 ArrayList personNames3,
                                 ArrayList personImages3
                                  ){

        this.context=context;
        this.personNames3 = personNames3;
        this.personImages3 = personImages3;



    }
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.rowlayout2, parent, false);

        return new MyViewHolder(itemView);
    }


    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        holder.name3.setText((CharSequence) personNames3.get(position));
        holder.image3.setImageResource((int)personImages3.get(position));

    }

    @Override
    public int getItemCount() {
        // Only the names list sets the count; with 5 names and 4 images, binding position 4 throws
        // IndexOutOfBoundsException.
        return personNames3.size();
    }

    /**
     * Replaces this adapter's listener; it must be set before any image is tapped.
     */
    public void setOnItemClickListener(ClickListener clickListener){
        this.clickListener = clickListener;
    }
    public class MyViewHolder extends RecyclerView.ViewHolder {


        TextView name3;
        ImageView image3;
        public MyViewHolder(View view) {
            super(view);


            // The ids come from rowlayout2, which names its views name2 and image2.
            name3 = (TextView) view.findViewById(R.id.name2);
            image3 = (ImageView) view.findViewById(R.id.image2);
            image3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // getAdapterPosition reports the row's current position, which is
                    // RecyclerView.NO_POSITION (-1) while its removal is still pending layout.
                    clickListener.onItemClick(getAdapterPosition(),view);
                }
            });

        }
    }

    /**
     * Implementers get the adapter position and the tapped ImageView.
     */
    public interface ClickListener{
        void onItemClick(int position, View v);

        void onItemLongClick(int position, View v);
    }
}
