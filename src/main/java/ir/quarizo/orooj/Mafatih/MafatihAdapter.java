/*
 * Lists Module_Title rows in a RecyclerView. Each entry gets one inflated itemmafatih row that
 * shows the title, with an icon and text colour chosen by the entry's type. Type 2 rows show a
 * folder icon and do nothing when tapped. Every other type opens MafatihDetail and passes the
 * entry's id and title as the extras "detail" and "detailtitle". The constructor keeps a reference
 * to the caller's list, and every bind, click and count reads from that list.
 */
package ir.quarizo.orooj.Mafatih;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import ir.quarizo.orooj.R;
import ir.quarizo.orooj.utils.Setting;

import java.util.ArrayList;

public class MafatihAdapter extends RecyclerView.Adapter<MafatihAdapter.ViewHolder> {

    Setting setting = new Setting();

 /**
  * The empty list is only an initial value; the constructor replaces it with the caller's list.
  */
 ArrayList<Module_Title> data = new ArrayList<>();
    Context CONtext;
 
    /**
     * Looks up the three child views once per inflated row, so later binds reuse them instead of
     * calling findViewById again.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView mtext = null;
        public ImageView micon = null;
        LinearLayout mitem;
 
 
        public ViewHolder(View itemView) {
            super(itemView);
            mtext = (TextView) itemView.findViewById(R.id.mtext);
            micon = (ImageView) itemView.findViewById(R.id.micon);
            mitem = (LinearLayout) itemView.findViewById(R.id.mitem);
        }
 
 
    }
 
    /**
     * The context is kept for resolving colours and for startActivity in the click handler.
     */
    public MafatihAdapter(Context context, ArrayList<Module_Title> Data) {
        
        CONtext = context;
        data=Data;
    }
 
 
    @Override
    public MafatihAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
 
        // Inflating with the parent but attachToRoot false gives the row the parent's layout
        // params, and RecyclerView attaches the view itself.
        LayoutInflater întent=LayoutInflater.from(parent.getContext());
View view =întent.inflate(R.layout.itemmafatih,parent,false);
 
        MafatihAdapter.ViewHolder vhItem = new MafatihAdapter.ViewHolder(view);
 
        return vhItem;
    }
 
 
    @SuppressLint("ResourceAsColor")
    @Override
    public void onBindViewHolder(MafatihAdapter.ViewHolder viewHolder, final int position) {
 
        
viewHolder.mtext.setText(data.get(position).getTitle());

        // Type 2 marks a heading-style entry: folder icon and color6. Any other type value falls
        // to the document icon and color1.
        if (data.get(position).getType()==2){

            viewHolder.micon.setImageResource(R.drawable.folder_download);
            viewHolder.mtext.setTextColor(CONtext.getResources().getColor(R.color.color6));
        }
        else {

            viewHolder.micon.setImageResource(R.drawable.file_document_outline);
            viewHolder.mtext.setTextColor(CONtext.getResources().getColor(R.color.color1));
        }
        
       // A new listener is set on every bind. It captures that bind's position and reads
       // data.get(position) when the row is tapped.
       viewHolder.mitem.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
               
               if (data.get(position).getType()!=2){

                   Intent intent=new Intent(CONtext,MafatihDetail.class);
                   intent.putExtra("detail", data.get(position).getId());
                   intent.putExtra("detailtitle",data.get(position).getTitle());
                   CONtext.startActivity(intent);
                   
               }
           }
       });
        
    }
 
    @Override
    public int getItemCount() {
        return data.size();
    }
 
 
    
    
    /**
     * The item id is the row index, not the Module_Title id.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

}
