/*
 * Loads the program category list for the category screen and hands it, filtered, to the view.
 * getProgramCategoryList subscribes to the remote request. On failure it picks NO_DATA or
 * NO_NETWORK from the current connectivity, and on success it runs the list through filterData,
 * which drops typeId "0" and "-1" entries and puts a "PAY" entry first. "PAY" is the id that
 * LibTabPersenter.getAlbumList treats as a request for pay-rank albums.
 */
package com.iflytek.autofly.program.mvp.presenter;

import android.text.TextUtils;

import com.iflytek.autofly.base.BasePresenterImpl;
import com.iflytek.autofly.ent.repository.RemoteRepository;
import com.iflytek.autofly.ent.repository.entity.program.CategoryListEntity;
import com.iflytek.autofly.ent.repository.network.AbstractHttpObserver;
import com.iflytek.autofly.ent.repository.network.BaseResult;
import com.iflytek.autofly.mediagroup.model.util.NetworkManager;
import com.iflytek.autofly.program.constants.PageState;
import com.iflytek.autofly.program.mvp.contract.ProgramCategoryContract;

import io.reactivex.Observable;

import java.util.List;

public class CategoryPresenter extends BasePresenterImpl<ProgramCategoryContract.View> implements ProgramCategoryContract.Presenter {

    /**
     * Works in place: the argument list is changed and that same list is returned. Example:
     * typeIds [0, 5, -1, -1, 7] become [5, 7] and then [PAY, 5, 7].
     */
    public List<CategoryListEntity.TypeInfoEntity> filterData(List<CategoryListEntity.TypeInfoEntity> data) {
        for (int i = 0; i < data.size(); i++) {
            CategoryListEntity.TypeInfoEntity item = data.get(i);
            if (TextUtils.equals(item.getTypeId(), "0") || TextUtils.equals(item.getTypeId(), "-1")) {
                data.remove(i);
                // Stepping back after a removal keeps the element that shifted into slot i from
                // being skipped; without it, the second of two adjacent -1 entries would survive.
                i--;
            }
        }
        // The PAY entry is added even when every item was filtered out, so the returned list is
        // never empty.
        data.add(0, new CategoryListEntity.TypeInfoEntity("PAY", "付费专辑"));
        return data;
    }


    @Override
    public void getProgramCategoryList() {
        Observable<BaseResult<CategoryListEntity>> observable = RemoteRepository.programGetCategoryList(1, 50);
        observable.subscribe(new AbstractHttpObserver<BaseResult<CategoryListEntity>>() {
            @Override
            public void onDefeat(BaseResult result) {
                super.onDefeat(result);
                mView.hideLoadingView();
                NetworkManager networkManager = NetworkManager.getInstance(mView.getActivity());
                // Connectivity is checked when the failure arrives, so a dropped network shows
                // NO_NETWORK and any other failure shows NO_DATA.
                if (networkManager.isNetworkConnected()) {
                    mView.showPageStatus(PageState.NO_DATA);
                } else {
                    mView.showPageStatus(PageState.NO_NETWORK);
                }
            }

            @Override
            public void onSucceed(BaseResult<CategoryListEntity> data) {
                mView.hideLoadingView();
                if (data.getData() == null) {
                    mView.showPageStatus(PageState.NO_DATA);
                    return;
                }
                CategoryListEntity entity = data.getData();
                List<CategoryListEntity.TypeInfoEntity> list = entity.getTypeInfoList();
                // A null or empty list skips setCategoryList but still falls through to
                // SHOW_CONTENT, so the view switches to content without receiving a list.
                if (list != null && !list.isEmpty()) {
                    list = filterData(list);
                    mView.setCategoryList(list);
                }
                mView.showPageStatus(PageState.SHOW_CONTENT);
            }
        });
    }
}
