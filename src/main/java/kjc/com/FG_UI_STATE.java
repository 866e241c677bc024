/*
 * Lists interface states as plain enum constants with no data or behaviour.
 */
package kjc.com;

public enum FG_UI_STATE{
	UI_STATE_INIT,
	UI_STATE_LOGIN,
	UI_STATE_TV_PLAY,
	UI_STATE_TV_PAUSE,
	UI_STATE_CV_PLAY,
	UI_STATE_CV_PAUSE,
	UI_STATE_SV_PLAY,
	UI_STATE_SV_PAUSE,
	UI_STATE_CAM_PLAY,	
	UI_STATE_CAM_PAUSE
};
