/*
 * Declares the model for the selection editor: three save calls, one each for the auto-buy, push
 * and ordinary settings, plus calls that load the saved auto-buy settings and the config data. An
 * abstract presenter mirrors each call, and getConfigData takes no parameters on either side. The
 * save calls return a raw APIResult with no typed payload.
 */
package com.melnotra.yanxuan.contract.home;

import com.ixtetix.sdk.BaseBean.APIResult;
import com.ixtetix.sdk.BaseBean.APIResultInfo;
import com.ixtetix.sdk.base.BasePresenter;
import com.ixtetix.sdk.base.IBaseModel;
import com.ixtetix.sdk.base.IGeneralBaseView;
import com.melnotra.yanxuan.Bean.home.AutoSetBean;
import com.melnotra.yanxuan.Bean.home.ConfigDataBean;

import io.reactivex.Observable;

import java.util.Map;

/** 精选编辑（自动购买、推送、普通精选）契约类 */
public interface OrderSelectionEditorContact {
    interface IOrderSelectionEditorModel extends IBaseModel {
        Observable<APIResult> saveAutoBuyEdit(Map data);

        Observable<APIResult> savePushEdit(Map data);

        Observable<APIResult> saveOrdinaryEdit(Map data);

        Observable<APIResultInfo<AutoSetBean>> getAutoBuyData(Map data);

        Observable<APIResult<ConfigDataBean>> getConfigData();
    }

    abstract class OrderSelectionEditorPresenter extends BasePresenter<IOrderSelectionEditorModel, IGeneralBaseView> {
        public abstract void saveAutoBuyEdit(Map param);

        public abstract void savePushEdit(Map param);

        public abstract void saveOrdinaryEdit(Map param);

        public abstract void getAutoBuyData(Map param);

        public abstract void getConfigData();
    }
}
