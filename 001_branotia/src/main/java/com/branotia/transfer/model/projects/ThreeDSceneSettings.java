/*
 * Carries one string, defaultGwmScene, inside a threeDSceneSettings element, and it stays null
 * until set.
 */
package com.branotia.transfer.model.projects;

import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("threeDSceneSettings")
public class ThreeDSceneSettings {
	
	private String defaultGwmScene;

	public String getDefaultGwmScene() {
		return defaultGwmScene;
	}

	public void setDefaultGwmScene(String defaultGwmScene) {
		this.defaultGwmScene = defaultGwmScene;
	}

}
