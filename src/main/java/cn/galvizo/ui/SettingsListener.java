package cn.galvizo.ui;

import android.app.AlertDialog;
import android.view.View;

import cn.galvizo.AppConfig;
import cn.galvizo.hy.fresh.R;
import cn.galvizo.level2.CStock;

/**
 * 设置指标: the parameter dialog of the history chart's indicator. The pager keeps it, so that a
 * turn of the device moves it to the new pager.
 */
public class SettingsListener implements View.OnClickListener
{
	private final CBlockPager owner;

	public SettingsListener(CBlockPager owner)
	{
		this.owner = owner;
	}

	public void onClick(View view)
	{
		CBlockPicHis chart = (CBlockPicHis) owner.findById(R.id.c_blockpichis);
		owner.setParamBlock = new CBlockSetParam(owner.getContext());
		owner.setParamBlock.setBackgroundColor(AppConfig.blockBackgroundColor);
		owner.setParamDialog = new AlertDialog.Builder(CStock.instance).setTitle("设置指标参数　　")
				.setView(owner.setParamBlock).create();
		owner.setParamBlock.bind((short) (chart != null ? chart.chartMode : 0), owner.setParamDialog);
		owner.setParamDialog.setCancelable(true);
		owner.setParamDialog.show();
	}
}
