/*
 * Runs one chapter of the star-guessing game. initData picks the chapter, either from the intent
 * or from saved "chapter_step" progress. loadData asks GamePresenter for that chapter's StarInfo,
 * and onStarInfoLoaded either opens PrizeActivity when the result is null or starts loadLevel.
 * Each question gets one empty answer slot per character of the star's name and a six-column grid
 * of mixed characters. Tapping a grid character fills the leftmost empty slot, and tapping a
 * filled slot puts its character back. A full, correct answer earns a reward once per question,
 * and the next question loads after 500 ms.
 */
package net.renverix.guessstar.module.game.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.presenter.game.GameContract;
import app.presenter.game.GamePresenter;
import holder.IntHolder;
import holder.LevelsFinishedEvent;
import net.renverix.guessstar.R;
import net.renverix.guessstar.base.activity.BaseActivity;
import net.renverix.guessstar.bean.Point;
import net.renverix.guessstar.bean.Star;
import net.renverix.guessstar.bean.StarInfo;
import net.renverix.guessstar.module.integration.view.IntegrationListActivity;
import net.renverix.guessstar.module.prize.ui.PrizeActivity;
import net.renverix.guessstar.module.purchase.ui.PurchaseListActivity;
import net.renverix.guessstar.util.ClickUtil;
import net.renverix.guessstar.util.Constants;
import net.renverix.guessstar.util.DisplayUtils;
import net.renverix.guessstar.util.UserIdUtil;
import net.renverix.guessstar.util.UserPrefs;
import net.renverix.guessstar.view.AdvertDialog;
import net.renverix.guessstar.view.SpaceItemDecoration;
import net.renverix.guessstar.view.WarnDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class GameActivity extends BaseActivity
    implements GameView {

  private static final String TAG = "GameActivity";

  @BindView(R.id.tv_answer_tips)
  TextView tvAnswerTips;// 答案提示

  @BindView(R.id.tv_current_level)
  TextView tvCurrentLevel;// 显示当前关卡
  @BindView(R.id.tv_gold_num)
  TextView tvGoldNum;
  @BindView(R.id.recyclerview)
  RecyclerView mRecyclerView;// 显示下方混乱明星名字的RecyclerView
  @BindView(R.id.iv_main)
  ImageView mPic;
  @BindView(R.id.pb_progress)
  View mViewProgress;
  @BindView(R.id.answer_name_container)
  LinearLayout answerNamesContainer;// 回答明星名字的空间容器

  /**
   * Zero-based position in starList, while the saved progress and the title show it one-based.
   */
  private int currentIndex = 0; // 当前答到第几个明星
  private StarInfo starInfo;// 初始信息
  private int totalLevels; // 总关数
  private List<Star> starList; // 明星列表（整小关）
  private Star currentStar; // 当前进行的题
  /**
   * Kept in ascending order, so get(0) is always the leftmost empty slot.
   */
  private List<Integer> emptySlotIndexes = new ArrayList<>(); // 答案框中空着的位置
  private int currentChapter = 1;
  private String source;
  /**
   * One-based question number, set only by parseProgress.
   */
  private int currentStep = 1;
  private GameContract presenter;

  @Override
  public int getLayoutId() {
    return R.layout.game_main;
  }

  @Override
  protected void initView() {
    initRecyclerView();
  }

  private void initRecyclerView() {
    // Six columns match the six passed to SpaceItemDecoration below.
    GridLayoutManager gridlayoutManager = new GridLayoutManager(this, 6, GridLayoutManager.VERTICAL, false);
    mRecyclerView.setLayoutManager(gridlayoutManager);

    mRecyclerView.addItemDecoration(new SpaceItemDecoration(DisplayUtils.dpToPx(6, this), 6));
    mRecyclerView.setPadding(DisplayUtils.dpToPx(6, this), 0, 0, 0);
  }

  @Override
  protected void initData() {
    // Registered here and unregistered in onDestroy, so onPointsChanged receives events only while
    // this screen is alive.
    EventBus.getDefault().register(this);
    presenter = new GamePresenter(this);
    Intent intent = getIntent();
    source = intent.getStringExtra(Constants.EXTRA_SOURCE);
    if (Constants.SOURCE_RECENT.equals(source)) {
      // Resumes from the last saved position; otherwise the chapter comes from the intent and
      // defaults to 1.
      parseProgress(UserPrefs.getInstance().getRecentLevelPage());
    } else {
      currentChapter = intent.getIntExtra(Constants.EXTRA_CHAPTER, 1);
    }
  }

  private void parseProgress(String progress) {
    // Expects the "chapter_step" format written by loadLevel; for example "3_5" gives chapter 3,
    // step 5 and currentIndex 4.
    String[] values = progress.split("_");
    currentChapter = Integer.parseInt(values[0]);
    currentStep = Integer.parseInt(values[1]);
    currentIndex = currentStep - 1;
  }

  @Override
  protected void loadData() {
    // The chapter is sent as a string together with this device's user id, and the presenter
    // answers through onStarInfoLoaded.
    presenter.loadStarInfo(String.valueOf(currentChapter), UserIdUtil.getUserId(this));
  }

  private void refreshGold() {
    tvGoldNum.setText(String.valueOf(starInfo.getIntegral()));
  }

  /**
   * 获取金币
   */
  @OnClick(R.id.tv_get_gold)
  public void getGold() {
    goToIntegrationList();
  }

  private void goToIntegrationList() {
    startActivity(new Intent(this, IntegrationListActivity.class));
  }

  @OnClick(R.id.view_gold)
  public void buyPoint() {
    startActivity(new Intent(this, PurchaseListActivity.class));
  }

  /**
   * 获取提示
   */
  @OnClick(R.id.tv_get_help)
  public void getHelp() {
    // Before the first question has loaded there is nothing to hint at, so the tap does nothing.
    if (currentStar != null) {
      mViewProgress.setVisibility(View.VISIBLE);
      presenter.requestHint();
    }
  }

  @Override
  public void onPointsNotEnough() {
    // Hides the spinner shown by getHelp before offering to go and earn points.
    mViewProgress.setVisibility(View.GONE);
    new WarnDialog.WarnDialogBuilder(this).setTitle(getString(R.string.points_not_enough_goto_earn)).setSubmitListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        goToIntegrationList();
      }
    }).create().show();
  }

  @OnClick(R.id.iv_back)
  public void onBack() {
    finish();
  }

  @Override
  public void onStarInfoLoaded(StarInfo starInfo) {
    // A null result is treated as the end of all levels: it posts LevelsFinishedEvent, opens the
    // prize screen with the user account, and closes this screen.
    if (starInfo == null) {
      EventBus.getDefault().post(new LevelsFinishedEvent());
      Intent intent = new Intent(this, PrizeActivity.class);
      intent.putExtra("userAccount", UserPrefs.getInstance().getUserAccount());
      startActivity(intent);
      finish();
    } else {
      this.starInfo = starInfo;
      totalLevels = starInfo.getLevelTotalNum();
      starList = starInfo.getStarList();
      // currentIndex is kept, so a position restored by parseProgress resumes mid-chapter.
      loadLevel();
    }
  }

  @Override
  public void onHintReceived(Point point) {
    mViewProgress.setVisibility(View.GONE);
    // The hint shows the whole star name through the answer_tips format, and the balance then
    // becomes the value the server returned.
    tvAnswerTips.setText(String.format(getString(R.string.answer_tips), currentStar.getStarName()));
    starInfo.setIntegral(point.getIntegral());
    refreshGold();
  }

  @Override
  public void onPointsUpdated(Point point) {
    starInfo.setIntegral(point.getIntegral());
    refreshGold();
  }

  /**
   * 载入关卡
   */
  private void loadLevel() {
    if (starList != null) {
      // An index inside the list shows that question, and an index equal to the list size means
      // the chapter is done; an empty list or a null list does nothing.
      if (starList.size() > 0 && currentIndex < starList.size()) {
        tvAnswerTips.setText("");
        // For example, chapter 2 at index 0 of 10 questions is formatted with 2, 1 and 10.
        tvCurrentLevel.setText(String.format(
            getString(R.string.level_format),
            currentChapter,
            (currentIndex + 1),
            starList.size()));
        currentStar = starList.get(currentIndex);
        refreshGold();

        buildAnswerSlots();
        loadStarImage();
        setupMixedNames();
        // Saves progress in the format parseProgress reads, such as "2_1" for the first question
        // of chapter 2.
        UserPrefs.getInstance().updateRecentLevelPage(currentChapter + "_" + (currentIndex + 1));
      } else {
        if (currentIndex == starList.size()) {
          UserPrefs userPrefs = UserPrefs.getInstance();
          advanceChapter(userPrefs);
          // With totalLevels 5: finishing chapter 4 moves to 5, and since 5 >= 5 it loads at once
          // with no dialog. Finishing chapter 5 gives 6, which wraps to 1 after setHighestLevel
          // has already received 6; since 1 < 5 the dialog is shown. Finishing chapter 3 gives 4,
          // and the dialog is shown.
          if (currentChapter > totalLevels) {
            currentChapter = 1;
          }
          userPrefs.updateRecentLevelPage(currentChapter + "_1");
          if (currentChapter >= totalLevels) {
            currentIndex = 0;
            loadData();
          } else {
            showLevelCompleteDialog();
          }
        }
      }
    }
  }

  /**
   * Moves to the next chapter and raises the stored highest level only upward.
   */
  private void advanceChapter(UserPrefs userPrefs) {
    int highestLevel = userPrefs.getHighestLevel();

    currentChapter++;
    if (currentChapter > highestLevel) {
      userPrefs.setHighestLevel(currentChapter);
    }
  }

  /**
   * 切换大关
   */
  private void showLevelCompleteDialog() {
    AdvertDialog advertDialog = new AdvertDialog(this);
    advertDialog.setSubmitListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // The index is reset before reloading, so the new chapter starts at its first question.
        currentIndex = 0;
        loadData();
      }
    });
    advertDialog.show();
  }

  /**
   * 添加N个答案框
   */
  private void buildAnswerSlots() {
    final String starName = currentStar.getStarName();
    // Slots and indexes from the previous question are discarded, so each question starts with
    // exactly one empty slot per character.
    answerNamesContainer.removeAllViews();
    emptySlotIndexes.clear();
    for (int i = 0; i < starName.length(); i++) {// 添加N个答案框
      final int slotIndex = i;
      TextView textView = (TextView) LayoutInflater.from(this).inflate(R.layout.answer_text, answerNamesContainer, false);
      answerNamesContainer.addView(textView);
      emptySlotIndexes.add(slotIndex);
      // The tag holds -1 for an empty slot, or otherwise the grid position of the character placed
      // in it.
      textView.setTag(-1);// 刚开始都是未选中的-1
      textView.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          // A size below the name length means at least one slot is filled, so taps while every
          // slot is empty are ignored.
          if (!ClickUtil.isFastClick() && emptySlotIndexes.size() < starName.length()) {

            // 如果该位置已有字，则将字取下，并放回对应的下方RecyclerView中
            final int originIndex = (Integer) v.getTag();
            if (originIndex != -1) {
              v.setTag(-1);// 代表取下
              // 原有字重新显示在mixed textView
              View originTextView = mRecyclerView.getChildAt(originIndex);
              originTextView.setVisibility(View.VISIBLE);
              ((TextView) v).setText("");// 清空原有字符
              emptySlotIndexes.add(slotIndex);
              // Sorting restores the leftmost-first order; for example, with [1, 3] empty and slot
              // 0 freed, the list becomes [0, 1, 3].
              Collections.sort(emptySlotIndexes);
            }
          }
        }
      });
    }
  }

  // load picture by starImg
  private void loadStarImage() {
    Glide.with(this)
        .load(currentStar.getStarImg())
        .into(mPic);
  }

  // 界面下方 随机明星的名字
  private void setupMixedNames() {
    // 明星混乱后的名字
    final String mixName = currentStar.getMixName();
    // 封装 store into array
    final String[] mixNames = mixName.split(",");
    GameTextAdapter adapter = new GameTextAdapter(this, mixNames);
    mRecyclerView.setAdapter(adapter);
    adapter.setOnItemClickListener(new GameTextAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(View view, int position) {
        try {
          if (!ClickUtil.isFastClick() && emptySlotIndexes.size() > 0) {
            // INVISIBLE rather than GONE keeps the grid cell in place, so the other characters do
            // not shift.
            view.setVisibility(View.INVISIBLE);// 【recycler view】设置 字不可见
            TextView textView = (TextView) view;
            String word = textView.getText().toString();
            // 答案框中选第一个能选的
            int firstIndex = emptySlotIndexes.get(0);
            // 显示字
            TextView answerTextView = (TextView) answerNamesContainer.getChildAt(firstIndex);
            if (answerTextView != null) {
              // The tag lets a later tap on this slot find and restore the grid cell.
              answerTextView.setTag(position);// 每个TextView的tag记录它在recyclerview中的位置
              answerTextView.setText(word);
              // The cast makes remove delete by value; an int argument would instead remove by
              // list position.
              emptySlotIndexes.remove((Integer) firstIndex);
              checkAnswer();
            }
          }
        } catch (Exception e) {
          e.printStackTrace();
        }
      }
    });
  }

  /**
   * 检查答案是否正确
   */
  private void checkAnswer() {
    /* 如果全部填完再检查 */
    if (isAnswerCorrect()) {
      Toast.makeText(this, getString(R.string.answer_correct), Toast.LENGTH_SHORT).show();
      // 金币增加
      new Handler().postDelayed(new Runnable() {
        @Override
        public void run() {
          // A screen left within the 500 ms loads nothing: its question stays unanswered.
          if (isDestroyed()) {
            return;
          }
          // The key uses currentIndex before it is incremented, so it names the question just
          // answered, and a repeat pass gives no reward.
          if (!isLevelPassed()) {
            presenter.requestReward();
            // 破关增加
            markLevelPassed();
          }
          // Advancing the index after the marking keeps the key pointing at the answered question.
          currentIndex++;
          loadLevel();
        }
      }, 500);
    }
  }

  // 查询答案是否正确
  private boolean isAnswerCorrect() {
    // The answer is checked only when every slot is filled; a wrong full answer shows a toast and
    // returns false, and the player must remove characters to try again.
    if (emptySlotIndexes.size() == 0) {
      StringBuilder sb = new StringBuilder();
      for (int i = 0; i < answerNamesContainer.getChildCount(); i++) {
        TextView answerTextView = (TextView) answerNamesContainer.getChildAt(i);
        sb.append(answerTextView.getText().toString());
      }
      boolean correct = sb.toString().equals(currentStar.getStarName());
      if (!correct) {
        Toast.makeText(this, getString(R.string.answer_wrong), Toast.LENGTH_SHORT).show();
      }
      return correct;
    }
    return false;
  }

  // 标记通过了这关
  private void markLevelPassed() {
    try {
      UserPrefs userPrefs = UserPrefs.getInstance();
      JSONObject jsonObject = new JSONObject(userPrefs.getBreakedLevelPage());
      // Keys are chapter plus zero-based index, so "2_0" is the first question of chapter 2,
      // unlike the one-based step in the saved progress.
      jsonObject.put(currentChapter + "_" + currentIndex, true);
      // If the stored text is not a JSON object, the exception is printed and nothing is saved.
      userPrefs.setBreakedLevelPage(jsonObject.toString());
    } catch (JSONException e) {
      e.printStackTrace();
    }
  }

  /**
   * 判断该关是否已经回答过正确答案(即完成，不能重复奖励)
   *
   * @return boolean
   */
  private boolean isLevelPassed() {
    try {
      UserPrefs userPrefs = UserPrefs.getInstance();
      // Unparsable stored text makes this return false, so the reward would be requested again.
      JSONObject jsonObject = new JSONObject(userPrefs.getBreakedLevelPage());
      String levelKey = currentChapter + "_" + currentIndex;
      if (jsonObject.has(levelKey)) {
        return jsonObject.getBoolean(levelKey);
      }
    } catch (JSONException e) {
      e.printStackTrace();
    }
    return false;
  }

  @Override
  public Context getContext() {
    return this;
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    EventBus.getDefault().unregister(this);
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onPointsChanged(IntHolder event) {
    // The shown balance is replaced by the value carried in the event.
    starInfo.setIntegral(event.getValue());
    refreshGold();
  }
}
