/*
 * Reads the message extra as a MessageClassifyBean and fills the view binding; the time string
 * goes through TimeUtils.formatStandardDateString before display.
 */
package com.talnevo.bus.ui.message;

import android.view.ViewGroup;

import com.talnevo.bus.R;
import com.talnevo.bus.base.BaseActivity;
import com.talnevo.bus.databinding.MessageDetailActivityBinding;
import com.talnevo.bus.model.MessageClassifyBean;
import com.talnevo.bus.utils.TimeUtils;

//消息详情: 标题, 时间, 内容
public class MessageDetailActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.message_detail_activity;
    }

    @Override
    public void configView() {
        // Binds to the first child of android.R.id.content, the root of the layout already set,
        // instead of inflating a second copy.
        MessageDetailActivityBinding binding = MessageDetailActivityBinding.bind(((ViewGroup) findViewById(android.R.id.content)).getChildAt(0));
        // Callers must put a MessageClassifyBean under message; without it the next line throws.
        MessageClassifyBean message = (MessageClassifyBean) getIntent().getSerializableExtra("message");
        binding.title.setText(message.getTitle());
        binding.time.setText(TimeUtils.formatStandardDateString(message.getTime()));
        binding.content.setText(message.getContent());
    }

    @Override
    public void requestData() {
    }
}
