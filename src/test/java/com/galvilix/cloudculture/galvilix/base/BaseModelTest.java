/*
 * Checks that the cloudculture.server system property replaces the scheme, host and port of a base
 * URL but keeps its path. It also checks that getRetrofit applies the same rewrite to the URL it
 * is given.
 */
package com.galvilix.cloudculture.galvilix.base;

import com.galvilix.cloudculture.galvilix.AppTestBase;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class BaseModelTest extends AppTestBase {

    @Test
    public void serverSettingReplacesSchemeHostAndPortOnly() {
        System.setProperty("cloudculture.server", "http://127.0.0.1:8765");
        assertEquals("http://127.0.0.1:8765/", BaseModel.NetworkManager.serverUrl("http://m.portal.example:10019").toString());
        assertEquals("http://127.0.0.1:8765/api/v1/", BaseModel.NetworkManager.serverUrl("https://www.portal.example/api/v1/").toString());
        assertEquals("http://127.0.0.1:8765/", BaseModel.networkManager.getRetrofit("http://www.appserver.example").baseUrl().toString());

        // The property is global to the JVM, so it is cleared here. Without it, the given URL
        // comes back unchanged apart from the trailing slash.
        System.clearProperty("cloudculture.server");
        assertEquals("http://m.portal.example:10019/", BaseModel.NetworkManager.serverUrl("http://m.portal.example:10019").toString());
    }
}
