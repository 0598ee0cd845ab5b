package com.veltevio;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * Base activity of the maker's games.
 */
public class FRBaseActivity extends Cocos2dxActivity {
}
