/*
 * Lets the user type feedback and attach up to three pictures from a picker before sending both to
 * the presenter. The picture grid is a PicAdapter whose data always ends with one empty
 * placeholder entry that acts as the add button. Tapping the placeholder asks for camera and
 * storage permissions, and a grant opens the picker. Picked paths are inserted before the
 * placeholder. The submit button is enabled only while the text is non-empty, and the presenter's
 * success callback closes the screen.
 */
package com.torlerio.ehuitongpos.mvp.ui.activity

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.widget.ImageView

import androidx.recyclerview.widget.GridLayoutManager

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.torlerio.ehuitongpos.R
import com.torlerio.ehuitongpos.app.ToolbarCreator
import com.torlerio.ehuitongpos.app.base.YhBaseActivity
import com.torlerio.ehuitongpos.di.component.DaggerFeedbackComponent
import com.torlerio.ehuitongpos.di.module.FeedbackModule
import com.torlerio.ehuitongpos.mvp.contract.FeedbackContract
import com.torlerio.ehuitongpos.mvp.presenter.FeedbackPresenter
import com.torlerio.ehuitongpos.mvp.ui.widget.glide.Glide4Engine
import com.jess.arms.di.component.AppComponent
import com.jess.arms.http.imageloader.glide.GlideArms
import com.sherlockshi.toast.ToastUtils
import com.zhihu.matisse.Matisse
import com.zhihu.matisse.MimeType
import com.zhihu.matisse.internal.entity.CaptureStrategy

import kotlinx.android.synthetic.main.activity_feedback.*

import pub.devrel.easypermissions.EasyPermissions

/**
 * Used both as the permission request code and as the picker's activity request code, so
 * onActivityResult matches the picker result on it.
 */
private const val REQUEST_CODE_CHOOSE = 0x232
private const val MAX_SELECTED = 3

class FeedbackActivity : YhBaseActivity<FeedbackPresenter>(), FeedbackContract.View, EasyPermissions.PermissionCallbacks {
    companion object {
        fun getLauncherIntent(context: Context): Intent =
                Intent(context, FeedbackActivity::class.java)
    }

    /**
     * Assigned in initData; the submit click listener reads it, which is safe only because clicks
     * arrive after initData has finished.
     */
    lateinit var picAdapter: PicAdapter
    var textWatcher: TextWatcher? = null

    override fun initData(savedInstanceState: Bundle?) {
        ToolbarCreator.Builder(this)
                .backgroundColor(R.color.colorFF5554ED)
                .leftDraw(R.drawable.icon_arrow_left_white)
                .title("")
                .titleColor(R.color.white)
                .build().init()
        tvFeedback.setOnClickListener {
            // A size of 1 means the list holds only the placeholder, so no picture has been picked
            // yet.
            if (picAdapter.data.size <= 1) {
                ToastUtils.show("请选择图片")
                return@setOnClickListener
            }
            // getImages strips the placeholder, so only real picture paths are sent.
            mPresenter?.feedBack(edFeedback.text.toString().trim(), picAdapter.getImages())
        }
        textWatcher = object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Enables submit only when the text is non-empty, so a blank message cannot be
                // sent from an enabled button.
                tvFeedback.isEnabled = s!!.isNotEmpty()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        }
        edFeedback.addTextChangedListener(textWatcher)

        picAdapter = PicAdapter()
        rvPic.layoutManager = GridLayoutManager(this, 3)
        rvPic.adapter = picAdapter
        // Only the placeholder registers a child click (see convert), so this fires only for the
        // add slot.
        picAdapter.setOnItemChildClickListener { adapter, view, i ->
            EasyPermissions.requestPermissions(this@FeedbackActivity, "获取拍照权限", REQUEST_CODE_CHOOSE,
                    Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        }

    }

    override fun onPermissionsDenied(requestCode: Int, perms: MutableList<String>?) {

    }

    override fun onPermissionsGranted(requestCode: Int, perms: MutableList<String>?) {
        // the trailing placeholder item does not count as a picture
        val maxSelectable = MAX_SELECTED - picAdapter.data.size + 1
        // With the placeholder counted, size 1 allows 3 more, size 3 (two pictures) allows 1, and
        // size 4 gives 0, which stops here with a message.
        if (maxSelectable <= 0) {
            showMessage("最多只能选择${MAX_SELECTED}张图片")
            return
        }
        Matisse.from(this)
                .choose(MimeType.ofImage(), false)
                .capture(true)
                .captureStrategy(CaptureStrategy(true, "com.zhihu.matisse.sample.fileprovider", "ehui"))
                .countable(true)
                .maxSelectable(maxSelectable)
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                .thumbnailScale(1f)
                .imageEngine(Glide4Engine())
                .forResult(REQUEST_CODE_CHOOSE)
    }

    override fun initView(savedInstanceState: Bundle?): Int =
            R.layout.activity_feedback

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            REQUEST_CODE_CHOOSE ->
                if (resultCode == Activity.RESULT_OK) {
                    // data is dereferenced only for RESULT_OK; a cancelled picker leaves the list
                    // unchanged.
                    picAdapter.insertAllData(Matisse.obtainPathResult(data!!))
                }
            else -> {
            }
        }
    }

    /**
     * Holds picture paths followed by one trailing empty string; every insert goes before that
     * last entry, so the placeholder stays last.
     */
    class PicAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_pic) {
        init {
            // empty last item acts as the "add picture" button
            addData("")
        }

        override fun convert(helper: BaseViewHolder, item: String?) {
            val view = helper.getView<ImageView>(R.id.ivPic)
            // Views are recycled, so a holder hidden earlier as the placeholder must be made
            // visible again first.
            helper.setVisible(R.id.ivPic, true)
            if (helper.adapterPosition == itemCount - 1) {
                // itemCount 4 means three pictures plus the placeholder, so the add slot is hidden
                // once the limit is reached.
                if (itemCount > 3) {
                    helper.setGone(R.id.ivPic, false)
                } else {
                    view.setImageResource(R.drawable.ic_feedback_add)
                    helper.addOnClickListener(R.id.ivPic)
                }
            } else {
                GlideArms.with(helper.itemView.context).load(item).error(R.drawable.icon_default_avatar).into(view)
                // Undoes the child click that addOnClickListener registered when this recycled
                // holder was last bound as the placeholder, so a picture cell does not open the
                // picker.
                helper.childClickViewIds.remove(R.id.ivPic)
                view.setOnClickListener(null)
            }
        }

        fun getImages(): List<String> {
            var list = mutableListOf<String>()
            list.addAll(data)
            if (list.size > 1) {
                // Drops the trailing placeholder; for a list with only the placeholder, that empty
                // entry is returned.
                list.removeAt(list.size - 1)
            }
            return list
        }

        fun insertAllData(list: List<String>) {
            // Inserting at itemCount - 1 keeps the placeholder last; for example, with [a, ""] and
            // a pick of [b], the result is [a, b, ""].
            addData(itemCount - 1, list)
            // A full rebind is needed because convert decides by position whether an item is the
            // add slot or hidden, and the old last item moves.
            notifyDataSetChanged()
        }

        fun insertData(url: String) {
            addData(itemCount - 1, url)
        }

    }

    override fun onSaveSuccess() {
        finish()
    }

    override fun onDestroy() {
        if (textWatcher != null) {
            // Detaches the watcher set in initData before the activity's views go away.
            edFeedback.removeTextChangedListener(textWatcher)
        }
        super.onDestroy()
    }

    override fun setupActivityComponent(appComponent: AppComponent) {
        DaggerFeedbackComponent
                .builder()
                .appComponent(appComponent)
                .feedbackModule(FeedbackModule(this))
                .build()
                .inject(this)
    }
}
