/*
 * Stand-in for the TopOn ad SDK's show options (not on Maven Central): the stand-in ads ignore them.
 */
package com.anythink.core.api;

public class ATShowConfig {

	private ATShowConfig() {
	}

	public static class Builder {

		public Builder scenarioId(String scenarioId) {
			return this;
		}

		public ATShowConfig build() {
			return new ATShowConfig();
		}
	}
}
