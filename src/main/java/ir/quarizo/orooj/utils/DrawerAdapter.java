/*
 * Fills the navigation drawer list, where each row shows one ObjectItem's label and icon from the
 * given layout, with the label in the app's asset font.
 */
package ir.quarizo.orooj.utils;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import ir.quarizo.orooj.R;

public class DrawerAdapter extends ArrayAdapter<ObjectItem> {
    Context mContext;
    ObjectItem data[] = null;
    int layoutResourceId;
    Setting setting=new Setting();

    /**
     * getView casts this context to Activity, so it must be an Activity.
     */
    public DrawerAdapter(Context context, int layoutResourceId,
                         ObjectItem[] data) {
        super(context, layoutResourceId, data);

        this.layoutResourceId = layoutResourceId;
        this.mContext = context;
        this.data = data;

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflates a row only when the list offers no recycled one. A reused row is overwritten
        // below, so every field must be set each time.
        if (convertView == null) {
            LayoutInflater inflater = ((Activity) mContext).getLayoutInflater();
            convertView = inflater.inflate(layoutResourceId, parent, false);
        }
        ObjectItem objectItem = data[position];
        TextView textView = (TextView) convertView.findViewById(R.id.item);
        ImageView imageView = (ImageView) convertView.findViewById(R.id.image);
        // Type 1 tells Setting.SetFont to treat the view as a TextView, and that call loads the
        // font from assets each time.
        setting.SetFont(mContext,textView,1);




        textView.setText(objectItem.itemName);
        imageView.setImageResource(objectItem.image);
        textView.setTag(objectItem.itemName);

        return convertView;

    }

}
