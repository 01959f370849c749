/*
 * Singleton loading scene that plays a short animation, a bouncing progress block and changing
 * hint text while Loader works, then activates either the battle or the world scene. setStage
 * picks the animation and the target scene. enter loads that stage's images through Res, update
 * advances a per-stage phase machine each frame, paint draws the result, and exit drops the static
 * images and releases Res. Every stage waits for Loader.isDone before updateActive switches
 * scenes; stages 0 and 1 also wait for a tip-timer tick.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public final class LoadingScene extends Scene {
	private static LoadingScene instance;
	
	/**-1:随机选择1或2		0:无动画		1:墓地与狼		2:河流与尸体	*/
	private static byte stage = 0;											//加载状态
	
	/**
	 * Row of Res.tips shown in the centre; row 0 holds the blinking bottom line, so update picks
	 * from row 1 upward.
	 */
	private byte tipIndex = 1;
	/**
	 * Stays -1 until the first paint sets it; if update runs before that, the elapsed time is huge
	 * and the tip timer fires at once.
	 */
	private long lastTipTime = -1;													//上次更换提示文字的时间
	private byte tipIntervalSec = 3;												//提示文字更换时间间隔(秒)
	
	/**-1:狼跑入	0:背景滚动	1:狼嚎叫	*/
	private byte phase;																//狼状态
	/**
	 * Set by the tip timer in stages 0 and 1, or at the end of the exit drift in stage 2;
	 * loadAssets clears it.
	 */
	private boolean finished;														//停留状态完成？
	/**
	 * Runs from 0 down to -240, 4 pixels per update; the landmarks drawn at 240+scrollX enter the
	 * 240-wide area as it falls.
	 */
	private short scrollX;															//x轴背景滚动
	
	private short wolfX;															//狼x轴坐标
	private short wolfY;															//狼y轴坐标
	
	private byte frameIndex;														//当前第N帧数
	
	private short bodyX;															//x轴尸体滚动
	private short bodyY;															//y轴尸体滚动
	private byte stoneFrameIndex;													//当前第N帧石头坐标

	//加载条相关属性
	private byte barStep = 6;														//进度条步长
	/**
	 * Position of the progress block inside the bar; nothing resets it, so it carries over between
	 * entries.
	 */
	private short barOffset;														//计算进度条偏移值
	
	public static Image backImage;													//背景图
	/**第一个阶段		逐渐向左滚动	*/
	public static Image tombsImage;													//墓台
	public static Image tombBackImage;												//墓背景
	public static Image treeImage;													//树
	public static Image grassImage;													//草
	public static Image[] wolfRunFrames;											//狼奔跑动画
	public static Image[] wolfHowlFrames;											//狼嚎叫动画
	
	/**第二个阶段		逐渐向右滚动	*/
	public static Image riverImage;			
	public static Image bodyImage;
	public static Image[] stoneFrames;												//石头动画
	
	/**
	 * false sends updateActive to BattleScene, true sends it to WorldScene.
	 */
	private static boolean sceneFlag = false;
	
	private LoadingScene() {}
	
	public static LoadingScene getInstance() {
		if(instance == null) {
			instance = new LoadingScene();
		}
		return instance;
	}
	
	/**加载资源*/
	public final void loadAssets(int stageIndex) {
		// The random pick overwrites -1, so later entries repeat the same animation until setStage
		// is called again.
		if(stage == -1) {
			stage = (byte)(Util.random(2) + 1);
		}
		// Res.prepare here pairs with Res.release in exit.
		Res.prepare();
		finished = false;
		try {
			switch(stage) {
			case 0:
				// Stage 0 returns before phase is reset; its branch in update never reads phase.
				return;
			case 1:
					wolfX = 0;
					wolfY = 143;
					scrollX = 0;
					
					backImage   	= Res.loadImage("/c/c/load1/back");			//背景图
					grassImage		= Res.loadImage("/c/c/load1/grass");			//草
					tombsImage 		= Res.loadImage("/c/c/load1/tombs");			//墓台
					tombBackImage 	= Res.loadImage("/c/c/load1/tombb");			//墓背景
					treeImage		= Res.loadImage("/c/c/load1/tree");			//树
					wolfRunFrames = Res.splitFrames(Res.loadImage("/c/c/load1/wolfrun"), 4, 1, 0);//狼奔跑动画
					
					wolfHowlFrames = new Image[2];
					wolfHowlFrames[0] = Res.loadImage("/c/c/load1/wolfhowl1");		//狼嚎叫动画
					wolfHowlFrames[1] = Res.loadImage("/c/c/load1/wolfhowl2");		//狼嚎叫动画
					break;
				case 2:
					bodyX = 0;
					bodyY = 76;
					
					riverImage = Res.loadImage("/c/c/load2/river");				//河流
					bodyImage	= Res.loadImage("/c/c/load2/body");				//尸体
					stoneFrames = Res.splitFrames(Res.loadImage("/c/c/load2/stone"), 3, 1, 0);//石头动画
					break;
			}
		} catch(Exception err) {
			Debug.log("<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<" + err);
			Debug.log("@<com.molyfun.engine.focus.impl.Loading.Inits>  ");
			err.printStackTrace();
			Debug.logEnd();
		}
		// Every animated stage starts in its entry phase -1.
		phase = -1;
	}

	public static final void setStage(byte stage, boolean sceneFlag) {
		LoadingScene.stage = stage;
		LoadingScene.sceneFlag = sceneFlag;
	}
	
	private static void updateActive() {
		if(!sceneFlag) {
			BattleScene.getInstance().activate();
		} else {
			WorldScene.getInstance().activate();
		}
	}

	/**场景开始逻辑处理方法*/
	public final void enter() {
		loadAssets(stage);
		Debug.log("--------------------      Loading.in()");
	}
	
	public final void onKeyPressed(final int keyCode) {}
	public final void onKeyReleased(final int keyCode) {}

	/**场景结束逻辑处理方法*/
	public final void exit() {
		backImage = null;
		grassImage = null;
		tombsImage = null;
		tombBackImage = null;
		treeImage = null;
		wolfRunFrames = null;
		wolfHowlFrames = null;
		riverImage = null;
		bodyImage = null;
		stoneFrames	= null;
		Res.release();
		Debug.log("--------------------      Loading.out()");
	}

	/**绘画方法*/
	public final void paint(Graphics gc) {
		if(lastTipTime < 0) {
			lastTipTime = System.currentTimeMillis();
		}
		
		// The animation is laid out for a 240×320 area. Translating by (60, 20) and clipping puts
		// its origin there, and both are undone before the full-screen bar and text are drawn.
		gc.translate(60, 20);
		gc.setClip(0, 0, 240, 320);
		switch(stage) {
			case 1:
				drawStage1(gc);
				break;
			case 2:
				drawStage2(gc);
				break;
		}
		gc.translate(-60, -20);
		gc.setClip(0, 0, GameConfig.screenWidth, GameConfig.screenHeight);
		drawProgressBar(gc, 4, GameConfig.screenHeight - 20, GameConfig.screenWidth - 8, 10, 0x00FF00);			//绘制进度条
		
		drawTip(gc);
	}
	
	//绘制第'一'个阶段
	private void drawStage1(final Graphics gc) {
		Painter.drawImage(backImage, gc, 0, 0, 0, 0);//背景
		
		Painter.drawImage(tombsImage, gc, 240 + scrollX, 145, Graphics.BOTTOM | Graphics.LEFT, 0);//墓台
		Painter.drawImage(treeImage, gc, 250 + scrollX, 145, Graphics.BOTTOM | Graphics.LEFT, 0);//树
		Painter.drawImage(treeImage, gc, 290 + scrollX, 145, Graphics.BOTTOM | Graphics.LEFT, 0);//树
		Painter.drawImage(tombsImage, gc, 290 + scrollX, 147, Graphics.BOTTOM | Graphics.LEFT, 0);//墓台
		Painter.drawImage(tombsImage, gc, 310 + scrollX, 145, Graphics.BOTTOM | Graphics.LEFT, 0);//墓台
		Painter.drawImage(tombsImage, gc, 360 + scrollX, 145, Graphics.BOTTOM | Graphics.LEFT, 0);//墓台
		Painter.drawImage(treeImage, gc, 360 + scrollX, 145, Graphics.BOTTOM | Graphics.LEFT, Sprite.TRANS_MIRROR);		//树(镜像)
		Painter.drawImage(tombBackImage, gc, 398 + scrollX, 145, Graphics.BOTTOM | Graphics.LEFT, 0);//墓背景
		Painter.drawImage(tombsImage, gc, 444 + scrollX, 145, Graphics.BOTTOM | Graphics.LEFT, 0);//墓台
		switch(phase) {
			case -1://狼跑入
			case 0://背景滚动
				Painter.drawImage(wolfRunFrames[frameIndex], gc, wolfX, wolfY, Graphics.BOTTOM | Graphics.RIGHT, 0);
				
				// Grass moves at twice the background speed, in three copies 240 pixels apart, and
				// is painted after the wolf so it covers it.
				Painter.drawImage(grassImage, gc, scrollX * 2, 160, Graphics.BOTTOM | Graphics.LEFT, 0);//草
				Painter.drawImage(grassImage, gc, scrollX * 2 + 240, 160, Graphics.BOTTOM | Graphics.LEFT, 0);//草
				Painter.drawImage(grassImage, gc, scrollX * 2 + 480, 160, Graphics.BOTTOM | Graphics.LEFT, 0);//草
				break;
			case 1://狼嚎叫
				Painter.drawImage(wolfHowlFrames[frameIndex], gc, wolfX, wolfY, Graphics.BOTTOM | Graphics.RIGHT, 0);
				
				// Once the wolf howls, the grass stays still at x 0.
				Painter.drawImage(grassImage, gc, 0, 160, Graphics.BOTTOM | Graphics.LEFT, 0);//草
				break;
		}
	}
	
	//绘制第'二'个阶段
	private void drawStage2(final Graphics gc) {
		Painter.drawImage(riverImage, gc, 0, 0, 0, 0);//河流
		Painter.drawImage(stoneFrames[stoneFrameIndex], gc, 68, 76, Graphics.BOTTOM | Graphics.LEFT, 0);
		// Anchored by its right edge, so bodyX is where the body's right side sits in the
		// translated area.
		Painter.drawImage(bodyImage, gc, bodyX, bodyY, Graphics.VCENTER | Graphics.RIGHT, 0);//尸体
		Painter.drawImage(stoneFrames[stoneFrameIndex], gc, 170, 90, 0, 0);
	}


	
	//绘制提示文字
	private void drawTip(final Graphics gc) {
		Painter.drawText(gc, false, 0xFFCC66, GameConfig.centerX, GameConfig.centerY + 20, Graphics.TOP | Graphics.HCENTER, 4, Res.tips[tipIndex], 1);
		
		//底部文字闪烁显示
		if(BattleScene.frameCount % 21 > 10) {
			// Shown while frameCount % 21 is 11 to 20, which is 10 frames out of every 21.
			gc.drawString(Res.tips[0][1], 4, GameConfig.screenHeight - 24, Graphics.BOTTOM | Graphics.LEFT);
		}
	}
	
	/**绘制加载条*/
	private void drawProgressBar(final Graphics gc, final int x, final int y, final int width, final int height, final int color) {
		//绘制加载条
		gc.setColor(color);
		gc.drawRect(x, y, width, height);
		// The block moves by barStep before it is drawn, and the step flips sign at either end: on
		// a 360-pixel screen the bar is 352 wide, so the block moves right 6 pixels a frame until
		// barOffset reaches 348 or more, then back until 0 or less.
		gc.fillRect(x + (barOffset += barStep), y, 4, height);
		if((barStep > 0 && barOffset >= width - 4) || barOffset <= 0) {
			barStep = (byte)-barStep;
		}
	}

	/**触筆事件处理方法*/
	public final void onPointer(final int orie, final int pointer) {
	}

	/**数据更新方法*/
	public final void update() {
		//每隔tipIntervalSec秒更换一次提示文字
		if(System.currentTimeMillis() - lastTipTime >= tipIntervalSec * 1000) {
			lastTipTime = System.currentTimeMillis();
			tipIndex = (byte)((Util.random(Res.tips.length - 1) + 1));
			switch(stage) {
			// For stages 0 and 1 this tick is also what ends the stay, so the scene lasts until a
			// tick that comes after the required phase is reached.
			case 0:
				finished = true;
				break;
			case 1:
				if(phase == 1) {
					finished = true;
				}
				break;
			}
		}
		switch(stage) {
			case 0:
				// Stage 0 switches scenes once a tick has passed and Loader reports done, in
				// either order.
				if(finished) {
					if(Loader.isDone()) {
						updateActive();
					}
				}
				break;
			case 1:
				switch(phase) {
					case -1:
						// Run frames advance every second frame and wrap at the number of frames.
						if(BattleScene.frameCount % 2 == 0) {
							frameIndex = ++frameIndex < wolfRunFrames.length ? frameIndex : 0;
						}
						// The wolf runs in 4 pixels per update from x 0 until it reaches 158 (40
						// updates), while the background keeps scrolling toward -240.
						if(wolfX < 158) {
							wolfX += 4;
						} else {
							phase = 0;
						}
						if(scrollX > -240) {
							scrollX -= 4;
						}
						break;
					case 0:
						if(BattleScene.frameCount % 2 == 0) {
							frameIndex++;
							frameIndex = frameIndex < wolfRunFrames.length ? frameIndex : 0;
						}
						// When the scroll has ended, phase 0 waits for Loader.isDone before
						// switching to the howl.
						if(scrollX > -240) {
							scrollX -= 4;
						} else if(Loader.isDone()) {//滚动结束，切换到狼嚎叫
							wolfX = 200;
							wolfY = 114;
							frameIndex = 0;
							phase = 1;
							
							// Restarting the tip timer makes the howl last a full interval before
							// the next tick sets finished.
							lastTipTime = System.currentTimeMillis();
						}
						break;
					case 1:
						//原地抖动
						if(BattleScene.frameCount % 30 > 15) {
							frameIndex = 1;
							wolfX = 198;
						} else {
							frameIndex = 0;
							wolfX = 200;
						}
						
						if(finished) {
							updateActive();
						}
						break;
				}
				break;
			case 2:
				// The stone animation advances every second frame in every phase.
				if(BattleScene.frameCount % 2 == 0) {
					stoneFrameIndex = ++stoneFrameIndex < stoneFrames.length ? stoneFrameIndex : 0;
				}
				switch(phase) {
					case -1:
						// The body drifts right 2 pixels per update to x 80, then 1 right and 1
						// down per update until y 90 (x 94 when starting from y 76), then right 2
						// per update until x 180, where phase 0 waits for loading.
						if(bodyX < 80) {
							bodyX += 2;
						} else if(bodyY < 90) {
							bodyY++;
							bodyX++;
						} 
						
						if(bodyY >= 90) {
							if(bodyX < 180) {
								bodyX += 2;
							} else {
								phase = 0;
							}
						}
						break;
					case 0:
						if(Loader.isDone()) {//结束
							phase = 1;
						}
						break;
					case 1:
						// After loading, the body rises diagonally to y 80, then moves 4 pixels
						// per update; once bodyX reaches screenWidth + 55 the scene finishes and
						// switches without waiting for a tip tick.
						if(bodyY > 80) {
							bodyX += 1;
							bodyY -= 1;
						} else {
							bodyX += 4;
							if(bodyX >= GameConfig.screenWidth + 55) {
								finished = true;
								updateActive();
							}
						}
						break;
				}
				break;
		}
	}
}
