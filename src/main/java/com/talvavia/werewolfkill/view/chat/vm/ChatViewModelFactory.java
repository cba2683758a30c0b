/*
 * Creates view models for chat screens: only AudioPlayChatMsgViewModel is supported, built with
 * its no-argument constructor, and any other class throws.
 */
package com.talvavia.werewolfkill.view.chat.vm;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.talvavia.werewolfkill.view.chat.audio.AudioPlayChatMsgViewModel;

/**
 * 聊天视图模型工厂
 */
public class ChatViewModelFactory implements ViewModelProvider.Factory {
    @NonNull
    @Override
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        // Exact class match, so subclasses are rejected too.
        if (!modelClass.equals(AudioPlayChatMsgViewModel.class)) {
            throw new IllegalArgumentException("Unknown ViewModel class: " + modelClass);
        }
        return modelClass.cast(new AudioPlayChatMsgViewModel());
    }
}
