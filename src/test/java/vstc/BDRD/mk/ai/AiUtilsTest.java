package vstc.BDRD.mk.ai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class AiUtilsTest {

    @Test
    public void namesAreMatchedWholeAndARefusalReadsAsError() {
        String answer = "cmd=2201;command=15;result=0;sum=2;bellid[1]=B1;bellid[10]=B10;var name[1]=Gate;";
        assertEquals("B1", Utils.AiUtils.spitData(answer, "bellid[1]"));
        assertEquals("B10", Utils.AiUtils.spitData(answer, "bellid[10]"));
        assertEquals("Gate", Utils.AiUtils.spitData(answer, "name[1]"));
        assertEquals("2", Utils.AiUtils.spitData(answer, "sum"));
        assertNull(Utils.AiUtils.spitData(answer, "bellid[2]"));
        assertEquals("0", Utils.AiUtils.spitDataResult(answer, "result"));
        assertEquals("error", Utils.AiUtils.spitDataResult("result=-1;", "result"));
        assertNull(Utils.AiUtils.spitDataResult("sum=0;", "result"));
    }
}
