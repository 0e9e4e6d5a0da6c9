/*
 * Shows a list of app entries, each with an icon, a name and a scrolling detail line.
 * onCreateViewHolder inflates one row for each holder, and AppViewHolder looks up that row's views
 * once. onBindViewHolder fills the views from items by position and gives the install button an
 * InstallClickListener that holds this adapter and that position. The items list is kept by
 * reference, so code that changes it must notify the adapter itself.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mddeveloper.djmixerplayer.R;

import app.model.AppItem;

import java.util.ArrayList;

public class AppAdapter extends RecyclerView.Adapter<AppAdapter.AppViewHolder> {
    
    /**
     * Used both to inflate rows and to load the blink animation.
     */
    public Context context;
    public ArrayList<AppItem> items;
    
    public AppAdapter(Context context, ArrayList<AppItem> items) {
        this.context = context;
        this.items = items;
    }
    
    @Override
    public int getItemCount() {
        return items.size();
    }
    
    @Override
    public void onBindViewHolder(AppViewHolder holder, int position) {
        
        // add image and data to item
        
        holder.img.setImageResource(items.get(position).icon);
        // The blink animation is loaded and started again on every bind, so a recycled row
        // restarts it each time it scrolls back into view.
        Animation animation = AnimationUtils.loadAnimation(this.context, R.anim.blink);
        holder.img.startAnimation(animation);
        holder.txt.setText(items.get(position).name);
        // All three reads use the same position, so items must not shrink between getItemCount and
        // this bind.
        holder.txt_detail.setText(items.get(position).detail);
        
        // click listener for install button
        
        holder.txt_install.setOnClickListener(new InstallClickListener(this, position));
        
    }

    /**
     * Inflated against the list, so the row root's layout params from the XML are applied.
     */
    @Override
    public AppViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // inflate app item layout
        View view = LayoutInflater.from(context).inflate(R.layout.appitem_layout, viewGroup, false);
        return new AppViewHolder(view);
    }

    public class AppViewHolder extends RecyclerView.ViewHolder {
        
        // app item layout
        
        public TextView txt, txt_detail;
        public LinearLayout txt_install;
        public ImageView img;

        public AppViewHolder(View itemView) {
            super(itemView);
            
            // inisialisasi
            
            txt_install = itemView.findViewById(R.id.txt_install);
            img = itemView.findViewById(R.id.img);
            txt = itemView.findViewById(R.id.txt);
            // txt_detail is marked selected right after lookup because a marquee TextView only
            // scrolls while it is selected, and nothing else in the row selects it.
            txt_detail = itemView.findViewById(R.id.txt_detail);
            
            // make effect marquee for textview description
            
            txt_detail.setSelected(true);
        }
    }
}
