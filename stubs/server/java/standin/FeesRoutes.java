package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Fee information, installments, payment and receipts, and the payment gateway's pages.
 *
 * Seed section "fees": "structures" (the fee items of a class for a year, with their full amounts), "payments"
 * (what was paid per student and year; CAPTURED ones lower the dues) and "orders" (online payments the app has
 * started). An order's link leads to the gateway, a billing service outside the school: its stand-in pages here
 * never take money (they always answer UNPAID); only {@link #markPaid(String)}, called by a test in the place of
 * the bank, settles an order, which then shows in the payment history with a receipt.
 */
public final class FeesRoutes {

    private static final String GATEWAY = "gateway/checkout/";
    private static final String ORDER_STATUS = "payment/order-status/";

    private FeesRoutes() {
    }

    static void register(SchoolServer s) {
        s.route("fees-info", r -> {
            JsonObject student = studentByRegNo(s, r.f("admission_no"));
            if (student == null) {
                return SchoolServer.fail("Unknown student");
            }
            JsonObject stale = s.staleSession(student.get("student_id").getAsString());
            if (stale != null) {
                return stale;
            }
            JsonObject structure = structure(s, r.f("class_id"), r.f("selected_year"));
            if (structure == null) {
                return SchoolServer.fail("The fees for " + r.f("selected_year").replace('_', '-')
                        + " are not published yet");
            }
            JsonObject reply = SchoolServer.ok("Fee information");
            reply.addProperty("html", infoPage(structure));
            return reply;
        });
        s.route("my-fees", r -> {
            JsonObject first = studentByRegNo(s, r.f("admission_no"));
            if (first == null) {
                return SchoolServer.fail("Unknown student");
            }
            JsonObject stale = s.staleSession(first.get("student_id").getAsString());
            if (stale != null) {
                return stale;
            }
            String year = r.f("selected_year");
            JsonArray result = new JsonArray();
            for (JsonElement element : s.parentOfStudent(first.get("student_id").getAsString()).getAsJsonArray("students")) {
                JsonObject student = element.getAsJsonObject();
                JsonObject structure = structure(s, student.get("student_class_id").getAsString(), year);
                if (structure == null) {
                    continue;
                }
                JsonObject fees = new JsonObject();
                fees.addProperty("admn_no", student.get("student_register_no").getAsString());
                fees.addProperty("student_id", student.get("student_id").getAsString());
                fees.addProperty("branch_id", student.get("branch_id").getAsString());
                fees.addProperty("class_id", student.get("student_class_id").getAsString());
                fees.addProperty("section_id", student.get("student_section_id").getAsString());
                fees.addProperty("name", student.get("full_name").getAsString());
                JsonArray items = new JsonArray();
                for (JsonElement definition : structure.getAsJsonArray("items")) {
                    JsonObject item = definition.getAsJsonObject().deepCopy();
                    item.addProperty("due_fee", money(due(s, student.get("student_id").getAsString(), year, item)));
                    item.remove("fee");
                    items.add(item);
                }
                fees.add("fees", items);
                result.add(fees);
            }
            if (result.size() == 0) {
                return SchoolServer.fail("There are no fees for " + year.replace('_', '-'));
            }
            JsonObject reply = SchoolServer.ok(s.section("fees").get("message").getAsString());
            reply.addProperty("partial", s.section("fees").get("partial").getAsBoolean());
            reply.add("result", result);
            return reply;
        });
        s.route("pay-fees", r -> payFees(s, r));
        s.route("payment-history", r -> {
            JsonObject first = studentByRegNo(s, r.f("admission_no"));
            if (first == null) {
                return SchoolServer.fail("Unknown student");
            }
            JsonObject stale = s.staleSession(first.get("student_id").getAsString());
            if (stale != null) {
                return stale;
            }
            JsonArray result = new JsonArray();
            for (JsonElement element : s.parentOfStudent(first.get("student_id").getAsString()).getAsJsonArray("students")) {
                JsonObject student = element.getAsJsonObject();
                JsonArray fees = new JsonArray();
                for (JsonObject payment : SchoolServer.filter(s.array("fees", "payments"), "student_id",
                        student.get("student_id").getAsString())) {
                    if (payment.get("year").getAsString().equals(r.f("selected_year"))) {
                        fees.add(historyMeta(payment));
                    }
                }
                if (fees.size() > 0) {
                    JsonObject history = new JsonObject();
                    history.addProperty("admn_no", student.get("student_register_no").getAsString());
                    history.addProperty("name", student.get("full_name").getAsString());
                    history.addProperty("class", student.get("class_title").getAsString());
                    history.addProperty("section", student.get("section_title").getAsString());
                    history.addProperty("branch", student.get("branch_name").getAsString());
                    history.add("fees", fees);
                    result.add(history);
                }
            }
            JsonObject reply = SchoolServer.ok(result.size() == 0 ? "No payments in this year" : "Payment history");
            reply.add("result", result);
            return reply;
        });
        s.route("receipt", r -> receipt(s, r));
        s.page(GATEWAY, r -> gatewayPage(s, r));
        s.page(ORDER_STATUS, r -> orderStatusPage(s, r));
    }

    /**
     * Settles an order as the bank would after the parent paid: each student's share becomes a CAPTURED payment
     * with its receipt. Not reachable over HTTP; a test calls it.
     */
    public static synchronized void markPaid(String orderId) {
        SchoolServer s = SchoolServer.start();
        synchronized (s) {
            JsonObject order = SchoolServer.find(s.array("fees", "orders"), "order_id", orderId);
            if (order == null || order.get("status").getAsString().equals("PAID")) {
                return;
            }
            order.addProperty("status", "PAID");
            JsonArray payments = s.array("fees", "payments");
            String date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
            for (JsonElement element : order.getAsJsonArray("students")) {
                JsonObject share = element.getAsJsonObject();
                int number = payments.size() + 1;
                JsonObject payment = new JsonObject();
                payment.addProperty("id", String.valueOf(8000 + number));
                payment.addProperty("student_id", share.get("student_id").getAsString());
                payment.addProperty("year", order.get("year").getAsString());
                payment.addProperty("recp_no", "R-" + order.get("year").getAsString().substring(2, 4) + "-" + (1000 + number));
                payment.addProperty("transaction_id", "TX" + orderId.replace("ORD-", "") + number);
                payment.addProperty("payment_type", "Online");
                payment.addProperty("payment_status", "CAPTURED");
                payment.addProperty("add_date", date);
                payment.addProperty("paid_date", date);
                payment.addProperty("paid_amount", share.get("amount").getAsString());
                payment.addProperty("total_amount", share.get("amount").getAsString());
                payment.addProperty("total_discount", "0.000");
                payment.addProperty("wallet", "0.000");
                payment.addProperty("advanced", "0.000");
                payment.addProperty("comment", "Order " + orderId);
                payment.add("items", share.get("items").deepCopy());
                payments.add(payment);
            }
        }
    }

    private static Object payFees(SchoolServer s, SchoolServer.Request r) {
        JsonObject body = r.json;
        if (body == null || !body.has("students") || body.getAsJsonArray("students").size() == 0) {
            return SchoolServer.fail("Please select at least one fee");
        }
        String year = body.get("selected_year").getAsString().replace('-', '_');
        JsonArray shares = new JsonArray();
        double total = 0;
        for (JsonElement element : body.getAsJsonArray("students")) {
            JsonObject student = element.getAsJsonObject();
            String studentId = student.get("student_id").getAsString();
            JsonObject stale = s.staleSession(studentId);
            if (stale != null) {
                return stale;
            }
            JsonObject record = s.student(studentId);
            JsonObject structure = structure(s, record.get("student_class_id").getAsString(), year);
            JsonArray items = new JsonArray();
            double studentTotal = 0;
            for (JsonElement info : student.getAsJsonArray("fees_info")) {
                JsonObject fee = info.getAsJsonObject();
                JsonObject definition = structure == null ? null
                        : SchoolServer.find(structure.getAsJsonArray("items"), "code", fee.get("code").getAsString());
                if (definition == null) {
                    return SchoolServer.fail("Unknown fee " + fee.get("title").getAsString());
                }
                double amount = Double.parseDouble(fee.get("amount").getAsString());
                double due = due(s, studentId, year, definition);
                if (amount <= 0 || amount > due + 0.0005) {
                    return SchoolServer.fail("The amount for " + definition.get("title").getAsString()
                            + " must be more than zero and at most its due of KD " + money(due));
                }
                JsonObject line = new JsonObject();
                line.addProperty("code", definition.get("code").getAsString());
                line.addProperty("type", definition.get("type").getAsString());
                line.addProperty("term", definition.get("term").getAsString());
                line.addProperty("title", definition.get("title").getAsString());
                line.addProperty("fee", money(amount));
                line.addProperty("discount", "0.000");
                line.addProperty("spe_discount", "0.000");
                items.add(line);
                studentTotal += amount;
            }
            JsonObject share = new JsonObject();
            share.addProperty("student_id", studentId);
            share.addProperty("amount", money(studentTotal));
            share.add("items", items);
            shares.add(share);
            total += studentTotal;
        }
        if (Math.abs(total - Double.parseDouble(body.get("paid_amount").getAsString())) > 0.0005) {
            return SchoolServer.fail("The total does not match the selected fees");
        }
        JsonArray orders = s.array("fees", "orders");
        JsonObject order = new JsonObject();
        String orderId = "ORD-" + (5001 + orders.size());
        order.addProperty("order_id", orderId);
        order.addProperty("year", year);
        order.addProperty("amount", money(total));
        order.addProperty("status", "UNPAID");
        order.add("students", shares);
        orders.add(order);
        JsonObject reply = SchoolServer.ok("Payment link created");
        reply.addProperty("payment_link", s.baseUrl() + GATEWAY + orderId);
        return reply;
    }

    private static Object receipt(SchoolServer s, SchoolServer.Request r) {
        JsonObject student = studentByRegNo(s, r.f("admission_no"));
        if (student == null) {
            return SchoolServer.fail("Unknown student");
        }
        JsonObject stale = s.staleSession(student.get("student_id").getAsString());
        if (stale != null) {
            return stale;
        }
        JsonObject payment = null;
        for (JsonObject candidate : SchoolServer.filter(s.array("fees", "payments"), "id", r.f("fees_id"))) {
            if (candidate.get("student_id").getAsString().equals(student.get("student_id").getAsString())
                    && candidate.get("year").getAsString().equals(r.f("selected_year"))) {
                payment = candidate;
            }
        }
        if (payment == null) {
            return SchoolServer.fail("Payment not found");
        }
        if (r.f("return").equals("download")) {
            String number = payment.get("recp_no").getAsString();
            if (number.isEmpty() || !number.equals(r.f("receipt"))) {
                return SchoolServer.fail("There is no receipt for this payment");
            }
            String name = "receipt_" + number + ".pdf";
            s.keepUpload("fees", name, receiptPdf(student, payment));
            JsonObject reply = SchoolServer.ok("Receipt");
            reply.addProperty("result", s.baseUrl() + "api/dl/fees/" + name);
            return reply;
        }
        JsonObject result = new JsonObject();
        result.add("receipt", historyMeta(payment));
        result.add("receipt_meta", payment.get("items").deepCopy());
        JsonObject reply = SchoolServer.ok("Receipt");
        reply.add("result", result);
        return reply;
    }

    private static SchoolServer.Reply gatewayPage(SchoolServer s, SchoolServer.Request r) {
        JsonObject order = SchoolServer.find(s.array("fees", "orders"), "order_id", r.path.substring(GATEWAY.length()));
        if (order == null) {
            return SchoolServer.Reply.text(404, "text/html", "<html><body><p>Unknown order</p></body></html>");
        }
        String back = s.baseUrl() + ORDER_STATUS + order.get("order_id").getAsString();
        return SchoolServer.Reply.html("<html><body><h2>Secure Payment</h2><p>Merchant: Green Valley School</p>"
                + "<p>Order " + order.get("order_id").getAsString() + "</p><p>Amount: KD " + order.get("amount").getAsString()
                + "</p><p>Card payments are not taken at this counter.</p>"
                + "<a id=\"return\" href=\"" + back + "\">Return to the school</a></body></html>");
    }

    private static SchoolServer.Reply orderStatusPage(SchoolServer s, SchoolServer.Request r) {
        JsonObject order = SchoolServer.find(s.array("fees", "orders"), "order_id", r.path.substring(ORDER_STATUS.length()));
        if (order == null) {
            return SchoolServer.Reply.text(404, "text/html", "<html><body><p>Unknown order</p></body></html>");
        }
        return SchoolServer.Reply.html("<html><body><h2>Order " + order.get("order_id").getAsString() + "</h2>"
                + "<p>Amount: KD " + order.get("amount").getAsString() + "</p>"
                + "<p>Status: " + order.get("status").getAsString() + "</p></body></html>");
    }

    /** The student whose register (admission) number this is, or null. */
    private static JsonObject studentByRegNo(SchoolServer s, String regNo) {
        for (JsonElement parent : s.array("parents")) {
            JsonObject student = SchoolServer.find(parent.getAsJsonObject().getAsJsonArray("students"),
                    "student_register_no", regNo);
            if (student != null) {
                return student;
            }
        }
        return null;
    }

    private static JsonObject structure(SchoolServer s, String classId, String year) {
        for (JsonObject structure : SchoolServer.filter(s.array("fees", "structures"), "class_id", classId)) {
            if (structure.get("year").getAsString().equals(year)) {
                return structure;
            }
        }
        return null;
    }

    /**
     * The student's fees of the year as the overview shows them: the full amounts of the class's items, what is
     * still due on them (as my-fees counts each item's due) and the rest, paid.
     */
    static JsonObject summary(SchoolServer s, JsonObject student, String year) {
        double total = 0;
        double unpaid = 0;
        JsonObject structure = structure(s, student.get("student_class_id").getAsString(), year);
        if (structure != null) {
            for (JsonElement element : structure.getAsJsonArray("items")) {
                JsonObject item = element.getAsJsonObject();
                total += Double.parseDouble(item.get("fee").getAsString());
                unpaid += due(s, student.get("student_id").getAsString(), year, item);
            }
        }
        JsonObject fees = new JsonObject();
        fees.addProperty("total_fees", money(total));
        fees.addProperty("total_paid_fees", money(total - unpaid));
        fees.addProperty("total_unpaid_fees", money(unpaid));
        return fees;
    }

    /** The item's full amount less what the student has paid on it (CAPTURED payments only). */
    private static double due(SchoolServer s, String studentId, String year, JsonObject item) {
        double due = Double.parseDouble(item.get("fee").getAsString());
        for (JsonObject payment : SchoolServer.filter(s.array("fees", "payments"), "student_id", studentId)) {
            if (payment.get("year").getAsString().equals(year)
                    && payment.get("payment_status").getAsString().equals("CAPTURED")) {
                for (JsonObject line : SchoolServer.filter(payment.getAsJsonArray("items"), "code",
                        item.get("code").getAsString())) {
                    due -= Double.parseDouble(line.get("fee").getAsString());
                }
            }
        }
        return due;
    }

    private static JsonObject historyMeta(JsonObject payment) {
        JsonObject meta = payment.deepCopy();
        meta.remove("items");
        meta.remove("student_id");
        meta.remove("year");
        return meta;
    }

    private static String money(double value) {
        return String.format(Locale.US, "%.3f", value);
    }

    private static String infoPage(JsonObject structure) {
        StringBuilder html = new StringBuilder("<html><body><h3>" + structure.get("class_title").getAsString()
                + " fees " + structure.get("year").getAsString().replace('_', '-') + "</h3><table>");
        double total = 0;
        for (JsonElement element : structure.getAsJsonArray("items")) {
            JsonObject item = element.getAsJsonObject();
            html.append("<tr><td>").append(item.get("title").getAsString()).append("</td><td>KD ")
                    .append(item.get("fee").getAsString()).append("</td></tr>");
            total += Double.parseDouble(item.get("fee").getAsString());
        }
        return html.append("<tr><th>Total</th><th>KD ").append(money(total))
                .append("</th></tr></table><p>Fees can be paid online by term.</p></body></html>").toString();
    }

    /** A one-page PDF of the receipt. */
    private static byte[] receiptPdf(JsonObject student, JsonObject payment) {
        List<String> lines = new ArrayList<>();
        lines.add("Green Valley School - Fee Receipt " + payment.get("recp_no").getAsString());
        lines.add("Student: " + student.get("full_name").getAsString() + " (" + student.get("student_register_no").getAsString() + ")");
        lines.add("Paid on: " + payment.get("add_date").getAsString() + "  Transaction: " + payment.get("transaction_id").getAsString());
        for (JsonElement element : payment.getAsJsonArray("items")) {
            JsonObject line = element.getAsJsonObject();
            lines.add(line.get("title").getAsString() + ": KD " + line.get("fee").getAsString());
        }
        lines.add("Total paid: KD " + payment.get("paid_amount").getAsString());
        StringBuilder text = new StringBuilder("BT /F1 12 Tf 40 800 Td");
        for (String line : lines) {
            text.append(" (").append(line.replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)")).append(") Tj 0 -20 Td");
        }
        text.append(" ET");
        String[] objects = {
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Resources << /Font << /F1 4 0 R >> >> /Contents 5 0 R >>",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>",
                "<< /Length " + text.length() + " >>\nstream\n" + text + "\nendstream"};
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        StringBuilder xref = new StringBuilder("xref\n0 " + (objects.length + 1) + "\n0000000000 65535 f \n");
        write(out, "%PDF-1.4\n");
        for (int i = 0; i < objects.length; i++) {
            xref.append(String.format(Locale.US, "%010d 00000 n \n", out.size()));
            write(out, (i + 1) + " 0 obj\n" + objects[i] + "\nendobj\n");
        }
        int start = out.size();
        write(out, xref + "trailer\n<< /Size " + (objects.length + 1) + " /Root 1 0 R >>\nstartxref\n" + start + "\n%%EOF\n");
        return out.toByteArray();
    }

    private static void write(ByteArrayOutputStream out, String text) {
        byte[] bytes = text.getBytes(StandardCharsets.ISO_8859_1);
        out.write(bytes, 0, bytes.length);
    }
}
