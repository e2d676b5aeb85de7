/*
 * Base for the app's fragments that adds a lazily created progress dialog, keyboard hiding, a
 * short white-text snackbar and swipe-to-refresh wiring. Subclasses override refreshList to react
 * to a swipe.
 */
package com.jalnotia.news.view.fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.jalnotia.news.R;
import com.google.android.material.snackbar.Snackbar;

public class BaseFragment extends Fragment {

    private ProgressDialog mProgressDialog;


    /**
     * Created only on the first showProgressDialog call, and touching outside the dialog does not
     * dismiss it.
     */
    private void initProgressDialog() {
        mProgressDialog = new ProgressDialog(getActivity());
        mProgressDialog.setCanceledOnTouchOutside(false);
    }

    public void closeKeyboard(EditText editText) {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }


    /**
     * Does nothing if the dialog was never created or is not showing, so it can be called without
     * a matching show.
     */
    public void hideProgressDialog() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }


    /**
     * Each pull on the layout calls refreshList, which does nothing here unless a subclass
     * overrides it.
     */
    public void setRefreshLayout(final SwipeRefreshLayout swipeRefreshLayout) {
        swipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary, R.color.colorPrimaryDark, R.color.colorPrimary);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshList();

            }


        });
    }


    public void showProgressDialog(String message) {
        if (mProgressDialog == null) {
            initProgressDialog();
        }
        mProgressDialog.setMessage(message);
        mProgressDialog.show();
    }



    /**
     * Empty strings are skipped, and any exception while finding the content view or styling the
     * snackbar is caught, so the message is simply not shown.
     */
    public void showSnackBar(int stringId) {

        String text = getResources().getString(stringId);
        if (!TextUtils.isEmpty(text))
            try {
                View contextView = getActivity().findViewById(android.R.id.content);
                if (contextView != null) {
                    Snackbar snack = Snackbar.make(contextView, text, Snackbar.LENGTH_SHORT);
                    ((TextView) snack.getView().findViewById(R.id.snackbar_text)).setTextColor(Color.WHITE);
                    snack.show();
                }
            } catch (Exception e) {
            }
    }


        protected void refreshList(){
        }
}
