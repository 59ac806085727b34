/*
 * Boots libGDX's headless application once per JVM and installs a Mockito `GL20` in `Gdx.gl` and
 * `Gdx.gl20`. Every test class calls `start`, and the flag makes later calls return at once.
 */
package com.drasalio.magicvegetables;

import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyInt;
import static org.mockito.Mockito.doAnswer;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import java.nio.IntBuffer;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;

/** Boots libGDX's headless backend once, with a GL mock that lets shaders, batches and textures be made. */
public class GdxTestSupport {
	/**
	 * Guarded by the synchronized `start`, so two threads cannot boot the backend twice.
	 */
	private static boolean started;

	public static synchronized void start() {
		if (started) {
			return;
		}
		HeadlessApplicationConfiguration config = new HeadlessApplicationConfiguration();
		// kept apart from the desktop game's saved progress
		config.preferencesDirectory = ".prefs/magicvegetables-tests/";
		new HeadlessApplication(new ApplicationAdapter() {
		}, config);
		GL20 gl = mock(GL20.class);
		// Shader, program and texture creation each return handle 1, which is nonzero.
		when(gl.glCreateShader(anyInt())).thenReturn(1);
		when(gl.glCreateProgram()).thenReturn(1);
		when(gl.glGenTexture()).thenReturn(1);
		// Every shader query writes 1 into slot 0, so compile status reads as success.
		doAnswer(call -> {
			((IntBuffer) call.getArgument(2)).put(0, 1);
			return null;
		}).when(gl).glGetShaderiv(anyInt(), anyInt(), any(IntBuffer.class));
		// Program queries read 1 only for link status. Every other query, such as a count, reads
		// 0.
		doAnswer(call -> {
			int name = call.getArgument(1);
			((IntBuffer) call.getArgument(2)).put(0, name == GL20.GL_LINK_STATUS ? 1 : 0);
			return null;
		}).when(gl).glGetProgramiv(anyInt(), anyInt(), any(IntBuffer.class));
		// Set after the application is built, so these mocks are what later code reaches through
		// `Gdx`.
		Gdx.gl = gl;
		Gdx.gl20 = gl;
		started = true;
	}
}
