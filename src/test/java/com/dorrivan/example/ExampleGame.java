package com.dorrivan.example;

import static com.dorrivan.example.Player.await;
import static com.dorrivan.example.Player.reported;

import com.dorrivan.stub.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The example: the game starts under Robolectric with the stand-in server, logs in with an account
 * that it types, and buys. Run: mvn -B test -Dtest=ExampleGame
 */
@RunWith(RobolectricTestRunner.class)
public class ExampleGame {

    @Test
    public void play() throws Exception {
        StandInServer.start(Player.PORT);
        final GameActivity game = Player.startGame();
        await(() -> reported(game, "init"));
        game.login();
        Player.typeLogin(game, "player01", "secret01");
        await(() -> reported(game, "login"));
        game.buy("gems60");
        await(() -> reported(game, "pay(Success|Fail|Cancel)"));
    }
}
