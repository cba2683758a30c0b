/*
 * Offers a paid call action in the game room. A single click listener serves the call button and
 * the dialog root. Tapping the call button sends command 1041 over the socket and closes the
 * dialog, and tapping the root only closes it. The reply comes later in a callback. On error it
 * shows the server's error text. On success it shows the call_doing message and deducts 5 coins
 * from the locally held user info.
 */
package com.talvavia.werewolfkill.view.gameroom.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.talvavia.werewolfkill.R;
import com.talvavia.werewolfkill.base.BaseAppCompatDialog;
import com.talvavia.werewolfkill.databinding.CallDialogBinding;
import com.talvavia.werewolfkill.provider.UserInfoProvider;
import com.talvavia.werewolfkill.socket.cmd.CmdGenerator;
import com.talvavia.werewolfkill.socket.cmd.bean.AbsCmdInBody;
import com.talvavia.werewolfkill.socket.cmd.bean.CmdInError;
import com.talvavia.werewolfkill.socket.core.SocketInstance;
import com.talvavia.werewolfkill.socket.core.in.CommandIn;
import com.talvavia.werewolfkill.socket.core.out.CommandOut;
import com.talvavia.werewolfkill.socket.listener.CmdListener;
import com.talvavia.werewolfkill.util.ToastUtil;

public class CallDialog extends BaseAppCompatDialog {

	private CallDialogBinding binding;
	
    public CallDialog(Context context) {
        super(context);
    }

    /**
     * Compares the clicked view with the binding's views; binding is assigned in onCreate, which
     * runs before these listeners are attached.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() { 
    	@Override
    	public void onClick(View v) {
    		if (v == binding.btnCall) {
    			sendCallRequest();
    		} else if (v != binding.getRoot()) {
    			return;
    		}
    		
    		// Runs after the request is sent, without waiting for the reply, so the callback must
    		// not touch this dialog's views.
    		dismiss();
    	}
	};

	private void sendCallRequest() {
		CommandOut cmd = CmdGenerator.sendCommand1041();
		SocketInstance.getInstance().send(cmd, "REQUEST_TAG_GAME", new CmdListener<AbsCmdInBody>() {
			@Override
			public boolean onCommand(CommandIn commandIn, AbsCmdInBody body, CmdInError error) {
				if (error != null) {
					ToastUtil.showText(error.errStr);
					return true;
				}
				ToastUtil.showTextRes(R.string.call_doing);
				// The coin count is reduced locally by 5 only on a reply with no error; a failed
				// request leaves it unchanged.
				UserInfoProvider.getInstance().spendCoins(5);
				return false;
			}
		});
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		binding = inflateBinding(CallDialogBinding.class);
		setContentView(binding.getRoot());
		
		binding.getRoot().setOnClickListener(clickListener);
		binding.btnCall.setOnClickListener(clickListener);
	}
}
