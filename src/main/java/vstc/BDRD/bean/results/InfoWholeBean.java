package vstc.BDRD.bean.results;

/**
 * One news item of the information list (InformationView.showList).
 */
public class InfoWholeBean {
}
