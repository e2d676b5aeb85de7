/*
 * Checks which Retrofit services built by ServiceFactory send an Authorization header. A saved
 * auth key is sent only by the authorized variant when it is given a non-null context. With a null
 * context, or with the plain variant, the header is absent. The authorization helper makes one
 * blocking call and reads the header from ApiServerStub's last request.
 */
package com.jalnotia.news.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import com.jalnotia.news.model.APIConstants;
import com.jalnotia.news.model.prefrences.AllInOnePreferences;
import com.jalnotia.news.stub.ApiServerStub;
import com.jalnotia.news.stub.ShadowUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowUtils.class)
public class ServiceFactoryTest {

    private final Context context = RuntimeEnvironment.getApplication();

    private String authorization(AppService service) {
        // toBlocking().first() waits for the RxJava call to emit, so the request has reached the
        // stub before its header is read.
        service.getData(APIConstants.DATA).toBlocking().first();
        return ApiServerStub.lastRequest().getHeader("Authorization");
    }

    @Test
    public void onlyTheAuthorizedServiceWithAContextSendsTheSavedKey() {
        ApiServerStub.reset();
        ApiServerStub.handSettings("{}");
        AllInOnePreferences.getInstance().saveAuthKey(context, "Bearer saved-key");
        assertEquals("Bearer saved-key", authorization(ServiceFactory.createRetrofitServiceAuthorized(AppService.class, context)));
        assertNull(authorization(ServiceFactory.createRetrofitServiceAuthorized(AppService.class, null)));
        assertNull(authorization(ServiceFactory.createRetrofitService(AppService.class)));
    }
}
