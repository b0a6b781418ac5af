/*
 * Exercises the communications module as one logged-in parent: a conversation opened from its
 * group, a message and its attachment, and replies with one or several files. The helpers chain in
 * order: openConversation goes from the drawer through the group list to CommunicationActivity.
 * message expands a row there, and openAttachment opens that message's file list and follows its
 * first file into WebviewActivity. Robolectric does not return results between activities. Each
 * test therefore feeds finished screens' results back with receiveResult, which makes the calling
 * screen reload. Lists are read with row and rows from CircularTest and, for the grid,
 * ShellTest.row by position.
 */
package com.quaradex.parent;

import static com.quaradex.parent.AppDriver.*;
import static com.quaradex.parent.CircularTest.row;
import static com.quaradex.parent.CircularTest.rows;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quaradex.parent.utils.DownloadUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

/** Communication groups, a conversation and a reply with a file, as P1001 with Sara (101). */
public class CommunicationTest extends AppTest {

    /**
     * Waits until the subject appears among the groups and taps its row. It then follows to the
     * conversation and waits for the reply list's adapter, so callers can read messages at once.
     */
    static CommunicationActivity openConversation(MainActivity main, String subject) {
        openMenu(main, "Communications");
        RecyclerView groups = main.findViewById(R.id.list_commu_group);
        waitUntil("groups", () -> rows(groups).contains(subject));
        row(groups, subject).findViewById(R.id.lin_main).performClick();
        CommunicationActivity conversation = follow(main, CommunicationActivity.class);
        RecyclerView messages = conversation.findViewById(R.id.list_reply);
        waitUntil("messages", () -> messages.getAdapter() != null);
        return conversation;
    }

    /** The message's row, opened (its header tapped). */
    static View message(RecyclerView messages, String text) {
        View row = row(messages, text);
        ((ViewGroup) row.findViewById(R.id.accor_main)).getChildAt(0).performClick();
        return row;
    }

    /** Opens the message's attachment list and taps its first file; returns the viewer it starts. */
    static WebviewActivity openAttachment(CommunicationActivity conversation, View row) {
        // rel_attache opens the message's attachment list. The idle lets it appear before it is
        // searched for.
        row.findViewById(R.id.rel_attache).performClick();
        idle();
        RecyclerView files = conversation.getWindow().getDecorView().findViewById(R.id.attachlist);
        row(files, 0).findViewById(R.id.tv_attachment).performClick();
        return follow(conversation, WebviewActivity.class);
    }

    static byte[] downloaded(WebviewActivity viewer, String name) throws Exception {
        // The viewer hands the saved file on through the app's FileProvider URI under Download.
        // Afterwards the same name is read straight from the download directory.
        Intent open = nextStarted(viewer);
        assertEquals("content://com.quaradex.parent.provider/external_app_files/Download/" + name,
                open.getData().toString());
        return Files.readAllBytes(new File(DownloadUtils.getDownloadDirectory(viewer), name).toPath());
    }

    @Test
    public void conversationReadAndItsAttachmentOpened() throws Exception {
        MainActivity main = login();
        CommunicationActivity conversation = openConversation(main, "Homework Diary");
        RecyclerView messages = conversation.findViewById(R.id.list_reply);
        // The conversation must hold both the teacher's message and the parent's answer.
        String shown = rows(messages);
        assertTrue(shown, shown.contains("Please sign the homework diary") && shown.contains("Noted, we will sign it daily."));
        // "ten minutes" belongs to the Bus Route Change conversation, so finding it here would
        // mean messages from another conversation were mixed in.
        assertFalse("another conversation's message: " + shown, shown.contains("ten minutes"));
        View row = message(messages, "attached again");
        assertTrue(texts(row), texts(row).contains("Reply from\nMariam Saleh"));
        // The downloaded bytes must equal the server's own copy of the file.
        assertArrayEquals(Files.readAllBytes(new File("stubs/server/files/cm/diary_rules.pdf").toPath()),
                downloaded(openAttachment(conversation, row), "diary_rules.pdf"));

        // Opening it marked the teacher's messages read: the list, reloaded on return, has no unread count.
        conversation.finish();
        // Finishing the conversation and passing its result code to main stands for the user
        // coming back. Main then reloads the groups.
        shadowOf(main).receiveResult(conversation.getIntent(), shadowOf(conversation).getResultCode(), null);
        RecyclerView groups = main.findViewById(R.id.list_commu_group);
        // The badge is only required not to be VISIBLE, so either GONE or INVISIBLE passes.
        waitUntil("unread count gone",
                () -> row(groups, "Homework Diary").findViewById(R.id.tv_unread).getVisibility() != View.VISIBLE);
    }

    @Test
    public void replyWithAFileShownInTheConversation() throws Exception {
        MainActivity main = login();
        CommunicationActivity conversation = openConversation(main, "Bus Route Change");
        RecyclerView messages = conversation.findViewById(R.id.list_reply);
        // The reply action belongs to the expanded message. The recipient is therefore that
        // message's sender.
        message(messages, "ten minutes").findViewById(R.id.tv_reply).performClick();
        CommunicationComposeActivity compose = follow(conversation, CommunicationComposeActivity.class);
        // The compose screen starts with the conversation subject and the recipient filled in.
        assertTrue(screen(compose), screen(compose).contains("Bus Route Change\nSchool Office\n"));
        compose.findViewById(R.id.btnSubmit).performClick();
        // An empty message is refused with a dialog. Dismissing it keeps the compose screen open.
        waitForDialog("Please enter a message");
        ShadowDialog.getLatestDialog().dismiss();

        type(compose, R.id.et_desc, "Thanks, noted the new time.");
        compose.findViewById(R.id.relAttachment).performClick();
        Intent picker = shadowOf(compose).getNextStartedActivityForResult().intent;
        // a photo, which the screen compresses before it is sent
        File picked = new File(compose.getCacheDir(), "bus pass.jpg");
        try (FileOutputStream out = new FileOutputStream(picked)) {
            // A 400 by 300 JPEG at full quality, named with a space.
            Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        shadowOf(compose).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        // After compression, tv_attachment shows the path of the copy that will be sent, not the
        // picked file.
        String attached = ((TextView) compose.findViewById(R.id.tv_attachment)).getText().toString();
        byte[] sent = Files.readAllBytes(new File(attached).toPath());
        // 255 216 are the bytes 0xFF 0xD8 of the JPEG start-of-image marker, so the compressed
        // copy is still a JPEG.
        assertEquals(attached, "255 216", (sent[0] & 0xFF) + " " + (sent[1] & 0xFF));
        assertTrue(attached, attached.contains("/images/"));
        compose.findViewById(R.id.btnSubmit).performClick();
        waitForDialog("Your reply has been sent");
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_button).performClick();
        assertTrue(compose.isFinishing());

        // The compose screen's result code and data go back to the conversation, which then
        // reloads its messages.
        shadowOf(conversation).receiveResult(compose.getIntent(), shadowOf(compose).getResultCode(),
                shadowOf(compose).getResultIntent());
        waitUntil("reply in the conversation", () -> rows(messages).contains("Thanks, noted the new time."));
        View reply = message(messages, "noted the new time");
        assertTrue(texts(reply), texts(reply).contains("Reply to\nSchool Office"));
        WebviewActivity viewer = openAttachment(conversation, reply);
        String name = viewer.getIntent().getStringExtra("file_name");
        // The picked file was "bus pass.jpg". Only the suffix is checked, as whatever comes before
        // the underscore is not fixed.
        assertTrue(name, name.endsWith("_bus_pass.jpg"));
    }

    @Test
    public void replyWithSeveralFilesOneOfNoKnownTypeSendsEach() throws Exception {
        MainActivity main = login();
        CommunicationActivity conversation = openConversation(main, "Bus Route Change");
        RecyclerView messages = conversation.findViewById(R.id.list_reply);
        message(messages, "ten minutes").findViewById(R.id.tv_reply).performClick();
        CommunicationComposeActivity compose = follow(conversation, CommunicationComposeActivity.class);
        type(compose, R.id.et_desc, "The signed form.");
        // the grid's add tile picks several files at once
        RecyclerView grid = compose.findViewById(R.id.attachrcylist);
        // Position 0 of the grid is the add tile.
        ShellTest.row(grid, 0).findViewById(R.id.rel_main).performClick();
        Intent picker = shadowOf(compose).getNextStartedActivityForResult().intent;
        // A .dat file with no known type alongside a plain text note. Both must be accepted and
        // sent.
        File form = new File(compose.getCacheDir(), "form.dat");
        Files.write(form.toPath(), new byte[]{1, 2, 3});
        File note = new File(compose.getCacheDir(), "note.txt");
        Files.write(note.toPath(), "Signed.".getBytes());
        // ClipData carries several URIs at once, as a multi-select picker returns them.
        ClipData picked = ClipData.newRawUri("files", Uri.fromFile(form));
        picked.addItem(new ClipData.Item(Uri.fromFile(note)));
        Intent result = new Intent();
        result.setClipData(picked);
        shadowOf(compose).receiveResult(picker, Activity.RESULT_OK, result);
        // Three tiles: the two picked files plus the add tile.
        assertEquals(3, grid.getAdapter().getItemCount());
        compose.findViewById(R.id.btnSubmit).performClick();
        waitForDialog("Your reply has been sent");
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_button).performClick();

        shadowOf(conversation).receiveResult(compose.getIntent(), shadowOf(compose).getResultCode(),
                shadowOf(compose).getResultIntent());
        waitUntil("reply in the conversation", () -> rows(messages).contains("The signed form."));
        message(messages, "The signed form.").findViewById(R.id.rel_attache).performClick();
        idle();
        RecyclerView files = conversation.getWindow().getDecorView().findViewById(R.id.attachlist);
        // Both files reached the conversation, the one of no known type included.
        assertEquals(2, files.getAdapter().getItemCount());
    }
}
