/*
 * Shows face images, each of which can be marked as chosen. The chosen flag lives on each
 * FaceChooseBean. reset flips the flag for one item and refrush swaps in a whole new list, and
 * both then call notifyDataSetChanged so every row redraws from the beans.
 */
package vstc.BDRD.adapter.ai;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.common.util.ImageLoder;

import java.util.List;

import vstc.BDRD.bean.ai.FaceChooseBean;
import vstc.BDRD.client.R;
import vstc.BDRD.utils.ScreenUtils;

/**
 *作用:ai人脸库选择列表适配器
 */
public class AIFaceChooseAdapter extends BaseAdapter {
	private List<FaceChooseBean> mFaceChooseBeanList;
	private Context mContext;

	public AIFaceChooseAdapter(Context mContext, List<FaceChooseBean> mFaceChooseBeanList) {
		this.mFaceChooseBeanList = mFaceChooseBeanList;
		this.mContext = mContext;
	}

	@Override
	public int getCount() {
		return mFaceChooseBeanList.size();
	}

	@Override
	public Object getItem(int position) {
		return mFaceChooseBeanList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = new ViewHolder();
		// A new row is inflated on every call and the passed convertView is ignored, so the holder
		// stored in the tag is never read back.
		convertView = View.inflate(mContext, R.layout.activity_ai_face_choose_library_item, null);
		holder.iv_choose = (ImageView) convertView.findViewById(R.id.iv_choose);
		holder.iv_head_pic = (ImageView) convertView.findViewById(R.id.iv_head_pic);
		convertView.setTag(holder);

		FaceChooseBean entity = mFaceChooseBeanList.get(position);
		// The image is requested at 80 by 100 dp, converted to pixels for the current screen
		// density.
		ImageLoder.getLoder().dispalyOriginPicNoCacheSize(mContext, entity.getUrl(), holder.iv_head_pic, ScreenUtils.dipConvertPx(mContext, 80.0F), ScreenUtils.dipConvertPx(mContext, 100.0F));
		// The check mark is visible for chosen items and set to GONE otherwise, so it takes no
		// space.
		if (entity.isChoose()) {
			holder.iv_choose.setVisibility(View.VISIBLE);
		} else {
			holder.iv_choose.setVisibility(View.GONE);
		}

		return convertView;
	}

	private static class ViewHolder {
		ImageView iv_choose;
		ImageView iv_head_pic;
	}

	/**重置item
	 * @param  postion 重置位置
	 * @return 返回重置后当前状态
	 */
	public boolean reset(int postion) {
		// Flips the flag at the given position (for example, false becomes true), redraws the
		// list, and returns the new value. A position outside the list throws from List.get.
		boolean chose = mFaceChooseBeanList.get(postion).isChoose();
		mFaceChooseBeanList.get(postion).setChoose(!chose);
		notifyDataSetChanged();
		return mFaceChooseBeanList.get(postion).isChoose();
	}

	public void refrush(List<FaceChooseBean> mFaceChooseBeanList) {
		this.mFaceChooseBeanList = mFaceChooseBeanList;
		notifyDataSetChanged();
	}

}
