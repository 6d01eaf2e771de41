package prize.presenter;

public interface PrizePresenter {
    /**
     * Loads the certificate of the given account.
     */
    void loadPrize(String userAccount);
}
