/*
 * Feeds SoundInflaterData rows to a ListView, building each row from the sound_line layout. Items
 * are looked up by position in the list passed to the constructor, which is kept by reference, so
 * the count and row contents follow that same list.
 */
package jp.co.ralsafen.nsdev.mokugyo;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

// 音選択リスト用のアダプター
public class SoundInflaterListAdapter extends BaseAdapter {
    private LayoutInflater layoutInflater = null;
    private ArrayList<SoundInflaterData> listInflaterData = null;

    public SoundInflaterListAdapter(Context context, ArrayList<SoundInflaterData> listData) {
        // レイアウトインフレータを作成
        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        listInflaterData = listData;
    }

    // ListViewの要素数を返す
    @Override
    public int getCount() {
        return listInflaterData.size();
    }

    // 引数で指定された位置にある要素を返す
    @Override
    public Object getItem(int position) {
        return listInflaterData.get(position);
    }

    // 引数で指定された位置にある要素のrow IDを返す
    @Override
    public long getItemId(int position) {
        // Row IDs equal positions, matching the id argument the activity's click handler receives.
        return position;
    }

    // 行の表示が必要になったときに呼び出される このメソッドの戻り値がListViewに描画される
    // position   データの位置
    // convertView   再利用可能なView 特に指定しなくてもいい
    // parent   このViewは親になるViewGroup
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // sound_line.xmlからViewを作成
        if (convertView == null) convertView = layoutInflater.inflate(R.layout.sound_line, null);
        // Every view in the row is set on each call, including both branches of the check icon, so
        // a recycled convertView never keeps a previous row's content.
        TextView tv_title = convertView.findViewById(R.id.tv_title);
        // リストデータの、positionの行に当たるデータを設定
        tv_title.setText(listInflaterData.get(position).getTextline0());
        ImageView iv_01 = convertView.findViewById(R.id.iv_01);
        // The image is found by resource name rather than ID: a textline1 of mokugyo03a resolves
        // to the drawable of that name in this package.
        String target_name = listInflaterData.get(position).getTextline1();
        // 同じパッケージ内部のdrawableからこのImageResourceの名前のイメージリソースIDを取得する。
        iv_01.setImageResource(parent.getContext().getResources().getIdentifier(target_name, "drawable", parent.getContext().getPackageName()));
        ImageView iv_sound_selected = convertView.findViewById(R.id.iv_sound_selected);
        // Flag 1 picks checked1 and anything else picks checked0.
        if (listInflaterData.get(position).getFlag() == 1)
            iv_sound_selected.setImageResource(parent.getContext().getResources().getIdentifier("checked1", "drawable", parent.getContext().getPackageName()));
        else
            iv_sound_selected.setImageResource(parent.getContext().getResources().getIdentifier("checked0", "drawable", parent.getContext().getPackageName()));
        return convertView;
    }
}
