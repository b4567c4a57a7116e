package net.priletro.assistant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;
import app.data.GlobalVariable;
import chatserver.ChatCompletionsServer;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ChatScreenTest {
    private final ChatCompletionsServer server = new ChatCompletionsServer();

    @Before
    public void setUp() throws Exception {
        TestSupport.reset();
        TestSupport.online();
        server.start(0);
        TestSupport.config(server.url());
        TestSupport.signUpVerified("ann@example.com", "secret1");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void sendsATypedMessageAndShowsTheStreamedReply() throws Exception {
        Activity entry = TestSupport.launch();
        MainActivity main = TestSupport.follow(entry, MainActivity.class);
        EditText input = main.findViewById(R.id.input);
        input.setText("Hello there");
        main.findViewById(R.id.bt_play).performClick();
        for (int i = 0; i < 100 && (GlobalVariable.messages.size() < 2 || !GlobalVariable.messages.get(1).getContent().contains("Hello there")); i++) {
            TestSupport.idle();
        }
        assertEquals(2, GlobalVariable.messages.size());
        assertTrue(GlobalVariable.messages.get(1).getContent(), GlobalVariable.messages.get(1).getContent().contains("You said"));
    }
}
