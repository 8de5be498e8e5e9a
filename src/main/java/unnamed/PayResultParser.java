package unnamed;

/** Reads a pay call's answer "resultStatus={..};memo={..};result={..}" and checks the signature of its result. */
public final class PayResultParser {
    public String resultStatus;
    public String memo;
    public String result;

    public PayResultParser(String answer) {
        resultStatus = part(answer, "resultStatus");
        memo = part(answer, "memo");
        result = part(answer, "result");
    }

    private static String part(String answer, String name) {
        int start = answer.indexOf(name + "={");
        if (start < 0) {
            return "";
        }
        start += name.length() + 2;
        int end = answer.indexOf("}", start);
        return end < 0 ? "" : answer.substring(start, end);
    }

    /** 0: nothing signed; 1: the sign does not match the content and key; 2: it matches. */
    public int checkSign(String signKey) {
        int at = result.indexOf("&sign=\"");
        if (at < 0) {
            return 0;
        }
        String sign = result.substring(at + 7, result.length() - 1);
        return sign.equals(DensityUtil.hash(result.substring(0, at) + signKey)) ? 2 : 1;
    }
}
