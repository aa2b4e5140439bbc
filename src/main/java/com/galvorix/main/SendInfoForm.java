/*
 * Form for sending an invitation message from a sender name and a recipient phone number,
 * listening to its own OK and cancel commands. OK sends only when both fields are filled and the
 * name has no space, then returns to the app's canvas. Otherwise a ticker names the problem and
 * the form stays up. Cancel returns to the canvas without sending, and any exception in the
 * handler is swallowed.
 */
package com.galvorix.main;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;
import javax.microedition.lcdui.Ticker;

public final class SendInfoForm extends Form implements CommandListener {

    private TextField senderField = new TextField("Ten nguoi gui", "", 20, TextField.INITIAL_CAPS_SENTENCE);
    private TextField recipientField;
    private Command okCommand;
    private Command cancelCommand;

    /**
     * The constructor is private, so instances are made only through this factory.
     */
    public static final SendInfoForm create() {
        return new SendInfoForm();
    }

    private SendInfoForm() {
        super("Moi ban be dung Imuzik client");
        append(senderField);
        recipientField = new TextField("So dien thoai nguoi nhan", "", 20, TextField.PHONENUMBER);
        append(recipientField);
        okCommand = new Command("OK", Command.OK, 1);
        cancelCommand = new Command("Huy", Command.CANCEL, 2);
        addCommand(okCommand);
        addCommand(cancelCommand);
        setCommandListener(this);
    }

    private static void restoreCanvas() {
        // Shows the current canvas again.
        AppMain.getInstance().show(AppMain.getInstance().getCanvas());
        // Called after show, so the canvas is back in full-screen mode each time the form is left.
        AppMain.getInstance().getCanvas().setFullScreenMode(true);
    }

    public final void commandAction(Command cmd, Displayable screen) {
        try {
            if (cmd.equals(okCommand)) {
                if (senderField.getString().length() > 0 && recipientField.getString().length() > 0) {
                    if (senderField.getString().indexOf(" ") == -1) {
                        // The fields are joined with single spaces: sender "An" and number "123"
                        // give "Imuzik client An 123". A space inside the name would make the name
                        // look like two words before the number.
                        AppMain.sendSms("1221", "Imuzik client "
                                + senderField.getString() + " "
                                + recipientField.getString());
                        restoreCanvas();
                    } else {
                    	//Gửi thất bại do tên người gửi chứa dấu cách
                        setTicker(new Ticker("Ten nguoi gui khong duoc chua dau cach."));
                    }
                } else {
                	//Bạn không điền vào các trường bắt buộc và gửi không thành công.
                    setTicker(new Ticker("Ban nhap thieu thong tin."));
                }
            } else {
                if (cmd.equals(cancelCommand)) {
                    restoreCanvas();
                }
            }
        } catch (Exception ex) {
        }
    }
}
